/*
 * Maps the JSON key "loginUserList" onto the subAccountList property, which is declared as a
 * non-null list of LoginUserInfo.
 */
package app.verify

import com.google.gson.annotations.SerializedName
import com.kuaishou.biz_account.verifysubaccount.network.model.LoginUserInfo

data class LoginUserInfoList(

    @SerializedName("loginUserList")
    val subAccountList: List<LoginUserInfo>
)
