/*
 * Enables memory monitoring when enableMemoryMonitor is set in config or when DebugMonitor reports
 * that memory monitoring is on.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import storage.DebugMonitor

/**
 * 内存监控开关，DebugMonitor 开启内存监控时同样启用，默认为关闭
 */
class MemoryMonitorEnabled : () -> Boolean {
    override operator fun invoke(): Boolean {
        // A patched result other than the PatchProxyResult class sentinel bypasses both sources.
        val result = PatchProxy.apply(null, this, MemoryMonitorEnabled::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // DebugMonitor is consulted only when the config flag is false or configInstance is null.
        return (KrnInternalManager.get()
            .configInstance?.getBoolean("enableMemoryMonitor", false) ?: false) || DebugMonitor.getInstance().isMemoryMonitorEnabled()
    }
}
