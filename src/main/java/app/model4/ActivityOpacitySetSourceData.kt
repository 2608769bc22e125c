/*
 * Holds, as a Gson-mapped value object, a required type string and an optional source string, with
 * equality, hashing and text built from both fields. Each override first passes the call to
 * PatchProxy and returns its result whenever that result is anything other than the
 * PatchProxyResult class marker; otherwise the ordinary body runs.
 */
package app.model4

import com.google.gson.annotations.SerializedName
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class ActivityOpacitySetSourceData {
    /**
     * Declared lateinit, so if the JSON lacks "type" the property stays unset and equals, hashCode
     * and toString throw UninitializedPropertyAccessException when they read it.
     */
    @SerializedName("type")
    lateinit var type: String

    @JvmField
    @SerializedName("source")
    var source: String? = null

    override fun equals(other: Any?): Boolean {
        val patch = PatchProxy.applyOneRefs(other, this, ActivityOpacitySetSourceData::class.java, "4")
        if (patch !== PatchProxyResult::class.java) {
            return patch as Boolean
        }
        if (this === other) return true
        if (other !is ActivityOpacitySetSourceData) return false

        if (type != other.type) return false
        if (source != other.source) return false

        return true
    }

    override fun hashCode(): Int {
        val patch = PatchProxy.apply(null, this, ActivityOpacitySetSourceData::class.java, "3")
        if (patch !== PatchProxyResult::class.java) {
            return (patch as Number).toInt()
        }
        var result = type.hashCode()
        // Source is folded in with the usual 31 multiplier, and a null source adds 0, so hash = 31
        // * type.hashCode() for such objects.
        result = 31 * result + (source?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val patch = PatchProxy.apply(null, this, ActivityOpacitySetSourceData::class.java, "2")
        if (patch !== PatchProxyResult::class.java) {
            return patch as String
        }
        return "ActivityOpacitySetSourceData(type=$type, source=$source)"
    }

    companion object {
        const val TYPE_REDRAW_PRE_PAGE = "redraw_pre_page"
        const val TYPE_GUIDE_ANIM = "guide_anim"
        const val TYPE_SWIPE_BACK = "swipe_back"
        const val TYPE_ACTIVITY_PARAM = "activity_param"
        const val TYPE_OTHER = "other"
    }
}
