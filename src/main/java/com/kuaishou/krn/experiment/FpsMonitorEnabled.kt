/*
 * Turns FPS monitoring on when the KdsEnableFpsMonitor flag is set or when
 * enableCheckClickNoResponse is true.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * FPS 监控开关，点击无响应检测开启时同样启用
 */
class FpsMonitorEnabled : () -> Boolean {
    override operator fun invoke(): Boolean {
        // A patched result other than the PatchProxyResult class sentinel skips both checks.
        val result = PatchProxy.apply(null, this, FpsMonitorEnabled::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // When the flag is true, enableCheckClickNoResponse is never read; a null configInstance
        // counts as false, so enableCheckClickNoResponse alone decides.
        return (KrnInternalManager.get()
            .configInstance?.getBoolean("KdsEnableFpsMonitor", false) ?: false) || enableCheckClickNoResponse
    }
}
