/*
 * Gson maps the JSON "userList" array and the "warnMessage" string into this mutable holder, with
 * the string stored as warningMessage, and missing keys stay null.
 */
package app.verify

import com.google.gson.annotations.SerializedName
import com.kuaishou.biz_account.verifysubaccount.network.model.VerifyUserInfo

data class VerifyUserInfoList(

    @SerializedName("userList")
    var userList: List<VerifyUserInfo>?,

    @SerializedName("warnMessage")
    var warningMessage: String?
)
