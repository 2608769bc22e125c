/*
 * Reads enableAsyncCreateReactContextThreadStart from the remote kill-switch config, returning a
 * non-sentinel PatchProxy value instead when one is given.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import provider.ResultProvider

/**
 * 默认关闭
 */
object KdsEnableAsyncCreateReactContextThreadStart : ResultProvider<Boolean> {
    override operator fun invoke(): Boolean {
        val result = PatchProxy.apply(null, this, KdsEnableAsyncCreateReactContextThreadStart::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // Both the getBoolean default and the elvis fallback are false, which matches the
        // documented default above.
        return KrnInternalManager.get().getKrnRemoteKillSwitchConfig()?.getBoolean("enableAsyncCreateReactContextThreadStart", false)
                ?: false
    }
}
