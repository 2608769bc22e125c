/*
 * Holds four crop margins, defaulting to 22, 3, 22 and 3, in a data class marked @Keep so
 * shrinking tools leave it in place; its overrides compare, hash and print the four values.
 */
package com.kwai.framework.player.ui.impl

import androidx.annotation.Keep
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

@Keep
data class CropScaleConfig(
    var cropLeft: Int = 22,
    var cropTop: Int = 3,
    var cropRight: Int = 22,
    var cropBottom: Int = 3
) {

    /**
     * Unlike hashCode and toString, equals is not routed through PatchProxy.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CropScaleConfig) return false

        if (cropLeft != other.cropLeft) return false
        if (cropTop != other.cropTop) return false
        if (cropRight != other.cropRight) return false
        if (cropBottom != other.cropBottom) return false

        return true
    }

    override fun hashCode(): Int {
        val proxyResult = PatchProxy.apply(null, this, CropScaleConfig::class.java, "3")
        if (proxyResult != PatchProxyResult::class.java) {
            return (proxyResult as Number).toInt()
        }

        // With the defaults the fold runs 22, 685, 21257, 658970; because the fields are var,
        // changing one changes the hash, so an instance must not be mutated while stored in a
        // hash-based collection.
        var result = cropLeft
        result = 31 * result + cropTop
        result = 31 * result + cropRight
        result = 31 * result + cropBottom
        return result
    }

    override fun toString(): String {
        val result = PatchProxy.apply(null, this, CropScaleConfig::class.java, "2")
        if (result != PatchProxyResult::class.java) {
            return result as String
        }

        return "CropScaleConfig(cropLeft=$cropLeft, cropTop=$cropTop, cropRight=$cropRight, cropBottom=$cropBottom)"
    }
}
