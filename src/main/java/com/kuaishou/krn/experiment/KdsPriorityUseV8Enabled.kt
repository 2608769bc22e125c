/*
 * Reads the KdsPriorityUseV8 flag, which is false when the key is unset or no config store exists.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * KdsPriorityUseV8 为 true 时，优先使用 V8 引擎
 */
class KdsPriorityUseV8Enabled : () -> Boolean {
    override operator fun invoke(): Boolean {
        // When PatchProxy returns anything but the PatchProxyResult class, that value is cast and
        // returned.
        val result = PatchProxy.apply(null, this, KdsPriorityUseV8Enabled::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // Returning from inside let exits invoke, so ?: false is reached only for a null
        // configInstance.
        return KrnInternalManager.get()
            .configInstance?.let { configStore ->
                return configStore.getBoolean("KdsPriorityUseV8", false)
            } ?: false
    }
}
