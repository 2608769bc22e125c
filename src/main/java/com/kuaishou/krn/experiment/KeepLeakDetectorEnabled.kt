/*
 * Reads krn_enable_keep_leak_detector, which is false when the key is absent or configInstance is
 * null.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * Whether the keep leak detector is enabled
 */
class KeepLeakDetectorEnabled : () -> Boolean {
    override operator fun invoke(): Boolean {
        // PatchProxy may override the result; only the PatchProxyResult class sentinel lets the
        // config lookup run.
        val result = PatchProxy.apply(null, this, KeepLeakDetectorEnabled::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // The return inside let leaves invoke immediately, so ?: false only applies without a
        // config store.
        return KrnInternalManager.get()
            .configInstance?.let { configStore ->
                return configStore.getBoolean("krn_enable_keep_leak_detector", false)
            } ?: false
    }
}
