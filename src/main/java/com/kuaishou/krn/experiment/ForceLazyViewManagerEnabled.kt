/*
 * Reads KdsEnableForceLazyViewManager from the config store and returns false when either the key
 * or the store is absent.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * 强制懒加载 ViewManager 开关
 */
class ForceLazyViewManagerEnabled : () -> Boolean {
    override operator fun invoke(): Boolean {
        // PatchProxy may supply the answer, and only the PatchProxyResult class sentinel lets the
        // lookup run.
        val result = PatchProxy.apply(null, this, ForceLazyViewManagerEnabled::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // Returning from inside let ends invoke at once, which leaves the elvis operator for a
        // null configInstance only.
        return KrnInternalManager.get()
            .configInstance?.let { configStore ->
                return configStore.getBoolean("KdsEnableForceLazyViewManager", false)
            } ?: false
    }
}
