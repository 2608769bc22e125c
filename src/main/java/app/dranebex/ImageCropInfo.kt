/*
 * Holds a reported crop as a width, height and url read from JSON. Equality and hashing cover all
 * three fields, so two reports of the same crop compare and hash alike.
 */
package app.dranebex

import androidx.annotation.RestrictTo
import com.google.gson.annotations.SerializedName
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class ImageCropInfo {
    /**
     * Fields absent from the JSON keep these defaults, since Gson can use the no-argument
     * constructor.
     */
    @SerializedName(value = "width")
    private var width = 0f
    @SerializedName(value = "height")
    private var height = 0f
    @SerializedName(value = "url")
    private var url = ""

    /**
     * Gets the value of height .
     *
     *
     * @return the value of float
     */
    fun getHeight(): Float {
        return height
    }

    /**
     * Gets the value of url .
     *
     *
     * @return the value of String
     */
    fun getUrl(): String {
        return url
    }

    /**
     * Gets the value of width .
     *
     *
     * @return the value of float
     */
    fun getWidth(): Float {
        return width
    }

    /**
     * True if either side is positive, so a 0x80 crop still counts while a 0x0 crop is ignored by
     * the report matching.
     */
    val hasPositiveSize: Boolean
        get() = width > 0 || height > 0

    /**
     * Returns the width, height and url in readable form.
     */
    override fun toString(): String {
        val result = PatchProxy.apply(null, this, ImageCropInfo::class.java, "3")
        if (result !== PatchProxyResult::class.java) {
            return result as String
        }
        return "TKCropSize(width=$width, height=$height, url=$url)"
    }

    override fun hashCode(): Int {
        val result = PatchProxy.apply(null, this, ImageCropInfo::class.java, "4")
        if (result !== PatchProxyResult::class.java) {
            return (result as Number).toInt()
        }
        // Combines the fields with the usual multiply-by-31 step, in the same order that equals
        // compares them.
        var hash = width.hashCode()
        hash = 31 * hash + height.hashCode()
        hash = 31 * hash + (url?.hashCode() ?: 0)
        return hash
    }

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.applyOneRefs(other, this, ImageCropInfo::class.java, "5")
        if (result !== PatchProxyResult::class.java) {
            return result as Boolean
        }
        if (this === other) {
            return true
        } else if (other is ImageCropInfo) {
            // Float compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, which
            // matches the bit-based Float hashCode used above, so equal objects hash equally.
            return width.compareTo(other.width) == 0 && height.compareTo(other.height) == 0 && url == other.url
        }
        return false
    }
}
