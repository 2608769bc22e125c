/*
 * Reads the kdsEnableFmpDetector flag from the config store, which is off by default.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * FMP 监控开关
 */
class FmpDetectorEnabled : () -> Boolean {
    override operator fun invoke(): Boolean {
        // A patched result replaces the lookup, unless PatchProxy returns the PatchProxyResult
        // class.
        val result = PatchProxy.apply(null, this, FmpDetectorEnabled::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // The return inside let leaves invoke directly, so ?: false only covers a null
        // configInstance.
        return KrnInternalManager.get()
            .configInstance?.let { configStore ->
                return configStore.getBoolean("kdsEnableFmpDetector", false)
            } ?: false
    }
}
