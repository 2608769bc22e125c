/*
 * Returns the KdsEnableFixLeak switch from the remote kill-switch config, or whatever
 * PatchProxy.apply hands back first.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import provider.ResultProvider

object KdsEnableFixLeak : ResultProvider<Boolean> {
    override operator fun invoke(): Boolean {
        val result = PatchProxy.apply(null, this, KdsEnableFixLeak::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // With no config available the result is true, so the switch is on by default.
        return KrnInternalManager.get().getKrnRemoteKillSwitchConfig()?.getBoolean("KdsEnableFixLeak", true) ?: true
    }
}
