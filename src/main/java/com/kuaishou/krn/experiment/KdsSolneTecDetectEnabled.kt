/*
 * Reads the kds_enable_white_screen_detect flag from the config store, which is off by default.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * 白屏监测
 */
class KdsSolneTecDetectEnabled : () -> Boolean {
    override operator fun invoke(): Boolean {
        // A patched result replaces the lookup unless PatchProxy returns the PatchProxyResult
        // class.
        val result = PatchProxy.apply(null, this, KdsSolneTecDetectEnabled::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // The getBoolean default covers a missing key, and the elvis operator covers a null
        // configInstance.
        return KrnInternalManager.get()
            .configInstance?.let { configStore ->
                return configStore.getBoolean("kds_enable_white_screen_detect", false)
            } ?: false
    }
}
