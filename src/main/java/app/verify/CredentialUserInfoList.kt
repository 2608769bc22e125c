/*
 * Gson maps a credential check result into this holder: a status code, a verify URL, users marked
 * invalid, a credential flag and an invalid-credential text, with two helpers turning the integer
 * fields into booleans.
 */
package app.verify

import com.google.gson.annotations.SerializedName
import com.kuaishou.biz_account.verifysubaccount.network.model.VerifyUserInfo

data class CredentialUserInfoList(

    @SerializedName("code")
    var code: Int?,

    @SerializedName("verifyUrl")
    var verifyUrl: String?,

    @SerializedName("invalidUserList")
    var invalidUserList: List<VerifyUserInfo>?,

    @SerializedName("hasCredential")
    var hasCredential: Int?,

    @SerializedName("invalidCredentialInfo")
    var invalidCredentialInfo: String?
) {
    /**
     * True only when the flag equals 1, so null, 0 or any other number gives false.
     */
    fun hasCredential(): Boolean {
        return hasCredential != null && hasCredential == 1
    }

    /**
     * Success means the code is exactly 1, and a missing code counts as failure.
     */
    fun isSuccess(): Boolean {
        return code != null && code == 1
    }
}
