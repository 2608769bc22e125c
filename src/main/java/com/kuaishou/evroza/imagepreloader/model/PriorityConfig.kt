/*
 * One Gson-mapped tier: an item count and a loadToMemory flag, where the size counts only when it
 * is positive.
 */
package com.kuaishou.evroza.imagepreloader.model

import androidx.annotation.RestrictTo
import com.google.gson.annotations.SerializedName

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class PriorityConfig(
        @SerializedName("size")
        val size: Int = 0,
        @SerializedName("loadToMemory")
        val loadToMemory: Boolean = false
) {
    fun hasSize(): Boolean = size > 0
}
