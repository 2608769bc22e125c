/*
 * Writes each stat to KeyValueWriter as a plain string pair.
 */
package kop.bridge

import app.bridge3.StatReporter
import com.kwai.robust.PatchProxy
import kop.api.KeyValueWriter

class KopStatAdapter(
    private val kopStatService: KeyValueWriter
) : StatReporter {

    override fun reportStat(key: String, value: String) {
        if (PatchProxy.applyVoidTwoRefs(key, value, this, KopStatAdapter::class.java, "1")) return
        kopStatService.putString(key, value)
    }


}
