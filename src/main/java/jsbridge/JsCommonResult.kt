/*
 * Carries a Gson-mapped integer result, default 0, and arbitrary data, default null, with
 * equality, hashing and string forms that PatchProxy may answer first.
 */
package jsbridge

import com.google.gson.annotations.SerializedName
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class JsCommonResult(
        @SerializedName("result") var result: Int = 0,
        @SerializedName("data") var data: Any? = null) {

    override fun equals(other: Any?): Boolean {
        val patchProxy = PatchProxy.applyOneRefs(other, this, JsCommonResult::class.java, "4")
        if (patchProxy != PatchProxyResult::class.java) {
            return patchProxy as Boolean
        }

        if (this === other) {
            return true
        }

        if (other !is JsCommonResult) {
            return false
        }

        if (this.result != other.result) {
            return false
        }

        // data is compared with its own equals, so equality depends on whatever type data holds.
        if (this.data != other.data) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        val patchProxy = PatchProxy.apply(null, this, JsCommonResult::class.java, "3")
        if (patchProxy != PatchProxyResult::class.java) {
            return (patchProxy as Number).toInt()
        }

        // Example: result 1 with null data gives 31 * 1 + 0 = 31.
        var result = this.result
        result = 31 * result + (this.data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val patchProxy = PatchProxy.apply(null, this, JsCommonResult::class.java, "2")
        if (patchProxy != PatchProxyResult::class.java) {
            return patchProxy as String
        }

        // The labels read mResult and mData, although the properties are named result and data.
        return "JsCommonResult(mResult=$result, mData=$data)"
    }
}
