/*
 * Reads enableKdsOnLowStorage, which is false when the key is unset or configInstance is null.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * 低存储时是否启用 KDS
 */
class KdsOnLowStorageEnabled : () -> Boolean {
    override operator fun invoke(): Boolean {
        // The body below runs only when PatchProxy returns the PatchProxyResult class sentinel.
        val result = PatchProxy.apply(null, this, KdsOnLowStorageEnabled::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // The return inside let exits invoke, so the elvis fallback handles only a missing config
        // store.
        return KrnInternalManager.get()
            .configInstance?.let { configStore ->
                return configStore.getBoolean("enableKdsOnLowStorage", false)
            } ?: false
    }
}
