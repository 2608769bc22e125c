/*
 * Holds a width and height pair read from the Gson keys "width" and "height", with equality on
 * both fields. hashCode and toString first call PatchProxy.apply and return its value whenever
 * that value is not the PatchProxyResult class object. equals never consults PatchProxy.
 */
package com.kuaishou.evroza.imagepreloader.config

import androidx.annotation.RestrictTo
import com.google.gson.annotations.SerializedName
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.util.Arrays

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class CropSize(
        @SerializedName("width") var width: Int,
        @SerializedName("height") var height: Int
) {
    override fun hashCode(): Int {
        val proxyResult = PatchProxy.apply(null, this, CropSize::class.java, "1")
        if (proxyResult != PatchProxyResult::class.java) {
            return (proxyResult as Number).toInt()
        }
        // Arrays.hashCode over the two boxed ints gives 31*(31+width)+height, so width 2 and
        // height 3 give 1026.
        return Arrays.hashCode(arrayOf(width, height))
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) true else other is CropSize && width == other.width && height == other.height
    }

    override fun toString(): String {
        val proxyResult = PatchProxy.apply(null, this, CropSize::class.java, "3")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as String
        }
        return "CropSize(width=$width, height=$height)"
    }
}
