/*
 * Reads the KrnSingleBundleMultiComponentNameCheck flag from the remote kill-switch config, after
 * giving PatchProxy.apply the first chance to supply the answer.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import provider.ResultProvider

object IsSingleBundleMultiComponentNameCheckEnabled : ResultProvider<Boolean> {
    override operator fun invoke(): Boolean {
        val result = PatchProxy.apply(null, this,
                IsSingleBundleMultiComponentNameCheckEnabled::class.java,
                "1")
        // Any other result is cast to Boolean, so a non-Boolean value would throw here.
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // The key's capitalisation differs from the object name, and a missing config falls back
        // to false.
        return KrnInternalManager.get().getKrnRemoteKillSwitchConfig()?.getBoolean("KrnSingleBundleMultiComponentNameCheck", false)
                ?: false
    }
}
