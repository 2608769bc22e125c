/*
 * Reads switch values from ConfigStore for SwitchService. Each getter asks PatchProxy first, and
 * each falls back to the caller's default when the store has nothing.
 */
package kop.bridge

import app.bridge3.SwitchService
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import kop.api.ConfigStore

class KopSwitchAdapter(
    private val kopSwitchService: ConfigStore
) : SwitchService {

    /**
     * Example: for a key the store lacks, getConfig can yield null, and then default is returned.
     */
    override fun getBool(key: String, default: Boolean): Boolean {
        if (PatchProxy.isSupport(KopSwitchAdapter::class.java)) {
            val result = PatchProxy.applyTwoRefs(key, default, this, KopSwitchAdapter::class.java, "1")
            if (result != PatchProxyResult::class.java) {
                return result as Boolean
            }
        }
        // The default is given to getConfig and used again on null, so a missing key never
        // produces null.
        return kopSwitchService.getConfig(key, Boolean::class.java, default) ?: default
    }

    override fun getLong(key: String, default: Long): Long {
        if (PatchProxy.isSupport(KopSwitchAdapter::class.java)) {
            val result = PatchProxy.applyTwoRefs(key, default, this, KopSwitchAdapter::class.java, "2")
            if (result != PatchProxyResult::class.java) {
                return (result as Number).toLong()
            }
        }
        return kopSwitchService.getConfig(key, Long::class.java, default) ?: default
    }

    override fun getString(key: String, default: String): String {
        // Unlike getBool and getLong, this always asks PatchProxy, with no isSupport check first.
        val result = PatchProxy.applyTwoRefs(key, default, this, KopSwitchAdapter::class.java, "3")
        if (result != PatchProxyResult::class.java) {
            return result as String
        }
          // The value is read as JSON and returned in its toString form; a null JSON value gives
          // default.
          return kopSwitchService.getJsonConfig(key, null)?.toString() ?: default
    }


}
