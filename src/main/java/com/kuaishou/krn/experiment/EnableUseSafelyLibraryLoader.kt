/*
 * Tells whether krnEnableUseSafelyLibraryLoader is on in the remote kill-switch config, or returns
 * a PatchProxy value instead.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import provider.ResultProvider

object EnableUseSafelyLibraryLoader : ResultProvider<Boolean> {
    override operator fun invoke(): Boolean {
        val result = PatchProxy.apply(null, this, EnableUseSafelyLibraryLoader::class.java, "1")
        // Only the PatchProxyResult class object means no value was supplied.
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // A null config gives false, as does the getBoolean default, so the flag stays off unless
        // set.
        return KrnInternalManager.get().getKrnRemoteKillSwitchConfig()?.getBoolean("krnEnableUseSafelyLibraryLoader", false)
                ?: false
    }
}
