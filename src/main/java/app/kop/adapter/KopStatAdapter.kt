package app.kop.adapter

import app.platform.StatListener

/**
 * Adapter for KxB StatListener interface.
 * Delegates to Kop KeyValueWriter for stat event reporting.
 */
class KopStatAdapter(
    private val mKopStatService: kop.api.KeyValueWriter
) : StatListener {

    /**
     * Each report is stored as a key and string pair; params are not parsed.
     */
    override fun report(key: String, params: String) {
        mKopStatService.putString(key, params)
    }
}
