/*
 * Enables leak detection only when DebugMonitor has not disabled it and the kdsEnableLeakDetector
 * flag is true.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import storage.DebugMonitor

/**
 * 泄漏检测开关，DebugMonitor 禁用时始终关闭
 */
class KdsLeakDetectorEnabled : () -> Boolean {
    override operator fun invoke(): Boolean {
        // A patched result other than the PatchProxyResult class wins over both checks below.
        val result = PatchProxy.apply(null, this, KdsLeakDetectorEnabled::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // DebugMonitor is checked first, so a disabled detector never reaches the config store,
        // and a null configInstance falls back to false.
        return if (DebugMonitor.getInstance().isLeakDetectorDisabled()) {
            false
        } else {
            (KrnInternalManager.get()
                .configInstance?.let { configStore ->
                    return configStore.getBoolean("kdsEnableLeakDetector", false)
                } ?: false)
        }
    }
}
