/*
 * Reads the kdsEnableCopyLaunchModel flag, which is false when the key or the config store is
 * missing.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * 复制 LaunchModel 开关
 */
class KdsCopyLaunchModelEnabled : () -> Boolean {
    override operator fun invoke(): Boolean {
        // Any PatchProxy result other than the PatchProxyResult class is returned as the flag.
        val result = PatchProxy.apply(null, this, KdsCopyLaunchModelEnabled::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // Because of the return inside let, ?: false is reached only when configInstance is null.
        return KrnInternalManager.get()
            .configInstance?.let { configStore ->
                return configStore.getBoolean("kdsEnableCopyLaunchModel", false)
            } ?: false
    }
}
