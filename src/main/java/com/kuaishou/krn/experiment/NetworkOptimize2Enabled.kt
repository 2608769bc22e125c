/*
 * Reads the krnNetworkOptimize2 flag, which stays on unless the config store sets it to false.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * 网络优化 2 开关，默认开启
 */
class NetworkOptimize2Enabled : () -> Boolean {
    override operator fun invoke(): Boolean {
        // A patched result replaces the lookup unless PatchProxy returns the PatchProxyResult
        // class.
        val result = PatchProxy.apply(null, this, NetworkOptimize2Enabled::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // Because let returns from invoke, ?: true is reached only when configInstance is null.
        return KrnInternalManager.get()
            .configInstance?.let { configStore ->
                return configStore.getBoolean("krnNetworkOptimize2", true)
            } ?: true
    }
}
