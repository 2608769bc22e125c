/*
 * Holds userMaskName, verifyTime and userMaskCard, mapped by Gson under the same keys. Its equals,
 * hashCode and toString return a PatchProxy result when one is given and otherwise work field by
 * field.
 */
package app.storage

import com.google.gson.annotations.SerializedName
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

data class CredentialInfo(
        @SerializedName("userMaskName") var userMaskName: String?,
        @SerializedName("verifyTime") var verifyTime: Long?,
        @SerializedName("userMaskCard") var userMaskCard: String?) {

    override fun equals(other: Any?): Boolean {
        // A result other than the PatchProxyResult class is returned as is and the checks below
        // are skipped; hashCode and toString follow the same rule.
        val patchProxy = PatchProxy.applyOneRefs(other, this, CredentialInfo::class.java, "4")
        if (patchProxy != PatchProxyResult::class.java) {
            return patchProxy as Boolean
        }

        if (this === other) {
            return true
        }

        if (other !is CredentialInfo) {
            return false
        }

        return this.userMaskName == other.userMaskName
                && this.verifyTime == other.verifyTime
                && this.userMaskCard == other.userMaskCard
    }

    override fun hashCode(): Int {
        val patchProxy = PatchProxy.apply(null, this, CredentialInfo::class.java, "3")
        if (patchProxy != PatchProxyResult::class.java) {
            return (patchProxy as Number).toInt()
        }

        // Null fields count as 0, so an instance with all three null hashes to 0; using the same
        // three fields as equals keeps the two consistent.
        var result = this.userMaskName?.hashCode() ?: 0
        result = 31 * result + (this.verifyTime?.hashCode() ?: 0)
        result = 31 * result + (this.userMaskCard?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val patchProxy = PatchProxy.apply(null, this, CredentialInfo::class.java, "2")
        if (patchProxy != PatchProxyResult::class.java) {
            return patchProxy as String
        }

        return "CredentialInfo(mUserMaskName=$userMaskName, mVerifyTime=$verifyTime, mUserMaskCard=$userMaskCard)"
    }
}
