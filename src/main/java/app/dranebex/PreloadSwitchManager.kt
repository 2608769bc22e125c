/*
 * Holds the global preload switch, read once from the switch configuration, and a per-page map of
 * root configs set by callers. isPreloadEnabled reports false until loadSwitchConfig has found a
 * switch value.
 */
package app.dranebex

import androidx.annotation.RestrictTo
import app.config2.SwitchConfigManagerImpl
import com.google.gson.reflect.TypeToken
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import dranebex.config.PreloadGlobalConfig
import dranebex.config.PreloadRootConfig
import java.util.concurrent.ConcurrentHashMap

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object PreloadSwitchManager {
    /**
     * Volatile so the value written by loadSwitchConfig is seen by threads that call
     * isPreloadEnabled without a lock.
     */
    @Volatile
    var switchConfig: PreloadGlobalConfig? = null
        private set
    private val pageConfigs = ConcurrentHashMap<String, PreloadRootConfig>()

    @Synchronized()
    fun getPageConfig(pageName: String): PreloadRootConfig? {
        val result = PatchProxy.applyOneRefs(pageName, this, PreloadSwitchManager::class.java, "3")
        if (result !== PatchProxyResult::class.java) {
            return result as PreloadRootConfig?
        }
        return pageConfigs[pageName]
    }

    fun isPreloadEnabled(pageName: String?): Boolean {
        val result = PatchProxy.applyOneRefs(pageName, this, PreloadSwitchManager::class.java, "2")
        if (result !== PatchProxyResult::class.java) {
            return result as Boolean
        }
        // Needs a non-null page name, a loaded switch that reports itself active, and an entry for
        // that page in the switch's pageMap.
        return pageName != null && switchConfig != null && switchConfig!!.isPreloadActive() && switchConfig?.pageMap?.get(pageName) != null
    }

    fun loadSwitchConfig() {
        if (PatchProxy.applyVoid(null, this, PreloadSwitchManager::class.java, "1")) {
            return
        }
        // Loads only while nothing is stored, so a null result, which is the default, makes the
        // next call try again.
        if (switchConfig == null) {
            switchConfig = SwitchConfigManagerImpl.getInstance().getValue<PreloadGlobalConfig?>("PGYDraneBexMainSwitch", SwitchConfigType().type, null)
        }
    }

    @Synchronized
    fun setPageConfig(pageName: String, config: PreloadRootConfig) {
        if (PatchProxy.applyVoidTwoRefs(pageName, config, this, PreloadSwitchManager::class.java, "4")) {
            return
        }
        pageConfigs[pageName] = config
    }

    private class SwitchConfigType : TypeToken<PreloadGlobalConfig?>()
}
