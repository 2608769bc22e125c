/*
 * Reads the melvaNixLoadMonitor flag, which is off for a missing key or a missing config store.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * 页面加载监控开关，默认为关闭
 */
class MelvaNixLoadMonitorEnabled : () -> Boolean {
    override operator fun invoke(): Boolean {
        // A patched value from PatchProxy replaces the lookup unless it is the PatchProxyResult
        // class.
        val result = PatchProxy.apply(null, this, MelvaNixLoadMonitorEnabled::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // The return inside let exits invoke, leaving ?: false for a null configInstance.
        return KrnInternalManager.get()
            .configInstance?.let { configStore ->
                return configStore.getBoolean("melvaNixLoadMonitor", false)
            } ?: false
    }
}
