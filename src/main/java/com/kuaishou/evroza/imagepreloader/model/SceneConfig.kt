/*
 * Holds one scene's switch and its tier set. isEnabled needs the switch on and at least one tier
 * with a positive size. getTotalSize ignores the switch. Both defer to PatchProxy first.
 */
package com.kuaishou.evroza.imagepreloader.model

import androidx.annotation.RestrictTo
import com.google.gson.annotations.SerializedName
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class SceneConfig {
    /**
     * JvmField exposes enabled as a plain Java field, so Java callers reading it skip the tier
     * check done in isEnabled.
     */
    @JvmField
    @SerializedName("switch")
    var enabled: Boolean = false
    @SerializedName("priorityConfig")
    var priorityConfig: PrioritiesConfig? = null
        private set

    fun isEnabled(): Boolean {
        val proxyResult = PatchProxy.apply(null, this, SceneConfig::class.java, "1")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as Boolean
        }
        if (!enabled) {
            return false
        }
        // A missing priorityConfig makes the scene count as disabled even when the switch is on.
        return priorityConfig?.hasPositiveSize() ?: false
    }

    fun getTotalSize(): Int {
        val proxyResult = PatchProxy.apply(null, this, SceneConfig::class.java, "2")
        if (proxyResult != PatchProxyResult::class.java) {
            return (proxyResult as Number).toInt()
        }
        return priorityConfig?.getTotalSize() ?: 0
    }
}
