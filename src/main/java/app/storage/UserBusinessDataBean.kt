/*
 * Wraps a Gson-mapped list of UserBusinessModel entries under the data key, giving it value
 * equality, a hash and a readable string unless PatchProxy supplies those results.
 */
package app.storage

import com.google.gson.annotations.SerializedName
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class UserBusinessDataBean(
        @SerializedName("data") val data: List<UserBusinessModel>?
) {

    override fun equals(other: Any?): Boolean {
        val patchProxy = PatchProxy.applyOneRefs(other, this, UserBusinessDataBean::class.java, "4")
        if (patchProxy != PatchProxyResult::class.java) {
            return patchProxy as Boolean
        }

        if (this === other) {
            return true
        }

        if (other !is UserBusinessDataBean) {
            return false
        }

        // Delegates to List equality, so order and each element's equals matter, and two beans
        // with null data are equal.
        return this.data == other.data
    }

    override fun hashCode(): Int {
        val patchProxy = PatchProxy.apply(null, this, UserBusinessDataBean::class.java, "3")
        if (patchProxy != PatchProxyResult::class.java) {
            return (patchProxy as Number).toInt()
        }

        // A null list hashes to 0, matching the null case in equals.
        return this.data?.hashCode() ?: 0
    }

    override fun toString(): String {
        val patchProxy = PatchProxy.apply(null, this, UserBusinessDataBean::class.java, "2")
        if (patchProxy != PatchProxyResult::class.java) {
            return patchProxy as String
        }

        return "UserBusinessDataBean(data=$data)"
    }
}
