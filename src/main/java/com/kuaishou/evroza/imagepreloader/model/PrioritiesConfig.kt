/*
 * Groups the optional high, middle and low priority tiers of one scene. Gson or this class can set
 * them, while callers can only read them. Both methods first ask PatchProxy, then inspect the
 * tiers and treat a missing tier as size zero.
 */
package com.kuaishou.evroza.imagepreloader.model

import androidx.annotation.RestrictTo
import com.google.gson.annotations.SerializedName
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class PrioritiesConfig {
    @SerializedName("high")
    var high: PriorityConfig? = null
        private set
    @SerializedName("middle")
    var middle: PriorityConfig? = null
        private set
    @SerializedName("low")
    var low: PriorityConfig? = null
        private set

    fun hasPositiveSize(): Boolean {
        val proxyResult = PatchProxy.apply(null, this, PrioritiesConfig::class.java, "1")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as Boolean
        }
        var result = false
        // True as soon as any present tier has a size above zero, checked high, then middle, then
        // low. Tiers that are all null or all non-positive give false.
        if (high == null || !high!!.hasSize()) {
            if (middle != null && middle!!.hasSize()) {
                result = true
            } else if (low != null && low!!.hasSize()) {
                result = true
            }
        } else {
            result = true
        }

        return result
    }

    fun getTotalSize(): Int {
        val proxyResult = PatchProxy.apply(null, this, PrioritiesConfig::class.java, "2")
        if (proxyResult != PatchProxyResult::class.java) {
            return (proxyResult as Number).toInt()
        }
        // Adds up the tier sizes with null counted as 0, so high 3, middle absent and low 2 give
        // 5. Negative sizes lower the sum.
        return (high?.size ?: 0) + (middle?.size ?: 0) + (low?.size ?: 0)
    }
}
