/*
 * Serializable Gson model of a reply carrying a result code and the userInfos list, which may be
 * null.
 */
package com.kuaishou.biz_account.api.bean

import com.google.gson.annotations.SerializedName
import com.kwai.middleware.login.model.UserInfo
import java.io.Serializable

data class SubAccountUserInfo constructor(
    @SerializedName("result")
    val result: Int = 0,
    @SerializedName("userInfos")
    val multiUserInfos: List<UserInfo>?
) : Serializable
