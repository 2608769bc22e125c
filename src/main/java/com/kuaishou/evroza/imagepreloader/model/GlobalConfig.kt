/*
 * Three Gson-mapped switches, each defaulting to false in the Kotlin constructor, and compared by
 * value. equals and hashCode work on the fields directly. Only toString consults PatchProxy before
 * it builds its text.
 */
package com.kuaishou.evroza.imagepreloader.model

import androidx.annotation.RestrictTo
import com.google.gson.annotations.SerializedName
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class GlobalConfig(
        @SerializedName("totalSwitch") val totalSwitch: Boolean = false,
        @SerializedName("memCacheSwitch") val memCacheSwitch: Boolean = false,
        @SerializedName("diskCacheSwitch") val diskCacheSwitch: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        return if (this === other) true else other is GlobalConfig && this.totalSwitch == other.totalSwitch && this.memCacheSwitch == other.memCacheSwitch && this.diskCacheSwitch == other.diskCacheSwitch
    }

    override fun hashCode(): Int {
        // Folds the flags as 0/1 digits in base 31, giving (total*31 + mem)*31 + disk. All three
        // true gives (31+1)*31+1 = 993, and each of the eight combinations gets a distinct value.
        var result = (if (totalSwitch) 1 else 0) * 31
        result = (result + (if (memCacheSwitch) 1 else 0)) * 31
        return result + (if (diskCacheSwitch) 1 else 0)
    }

    override fun toString(): String {
        val proxyResult = PatchProxy.apply(null, this, GlobalConfig::class.java, "2")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as String
        }
        return "GlobalConfig(totalSwitch=$totalSwitch, memCacheSwitch=$memCacheSwitch, diskCacheSwitch=$diskCacheSwitch)"
    }
}
