/*
 * Gson maps a JSON "userList" array of VerifyUserInfo into this holder, and a missing key leaves
 * it null.
 */
package app.verify

import com.google.gson.annotations.SerializedName
import com.kuaishou.biz_account.verifysubaccount.network.model.VerifyUserInfo

data class CopyUserInfoList(

    @SerializedName("userList")
    val userList: List<VerifyUserInfo>?
)
