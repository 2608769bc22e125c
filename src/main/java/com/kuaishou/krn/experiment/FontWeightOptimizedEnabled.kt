/*
 * Reads the KrnEnableFontWeightOptimized flag, which is off when the key is unset or there is no
 * config store.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * 字体粗细优化开关
 */
class FontWeightOptimizedEnabled : () -> Boolean {
    override operator fun invoke(): Boolean {
        // A patched value replaces the lookup unless PatchProxy hands back the PatchProxyResult
        // class.
        val result = PatchProxy.apply(null, this, FontWeightOptimizedEnabled::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // The getBoolean default covers a missing key, and ?: false covers a null configInstance.
        return KrnInternalManager.get()
            .configInstance?.let { configStore ->
                return configStore.getBoolean("KrnEnableFontWeightOptimized", false)
            } ?: false
    }
}
