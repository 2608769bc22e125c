/*
 * Reads the krnLayoutCacheOpen flag, which is false unless the config store sets it.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * 缓存 Layout 信息开关，默认为关闭
 */
class KrnLayoutCacheEnabled : () -> Boolean {
    override operator fun invoke(): Boolean {
        // Any result other than the PatchProxyResult class is returned instead of the config
        // value.
        val result = PatchProxy.apply(null, this, KrnLayoutCacheEnabled::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // The elvis operator is reached only when configInstance is null, because let returns from
        // invoke.
        return KrnInternalManager.get()
            .configInstance?.let { configStore ->
                return configStore.getBoolean("krnLayoutCacheOpen", false)
            } ?: false
    }
}
