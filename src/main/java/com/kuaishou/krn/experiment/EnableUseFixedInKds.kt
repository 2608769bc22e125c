/*
 * Reports the enableUseFixedInKds switch from the remote kill-switch config, unless the PatchProxy
 * call supplies a value first.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import provider.ResultProvider

object EnableUseFixedInKds : ResultProvider<Boolean> {
    override operator fun invoke(): Boolean {
        val result = PatchProxy.apply(null, this, EnableUseFixedInKds::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        val config = KrnInternalManager.get().getKrnRemoteKillSwitchConfig()
        // A missing config gives true through the elvis, and true is also the default passed to
        // getBoolean.
        return config?.getBoolean("enableUseFixedInKds", true) ?: true
    }
}
