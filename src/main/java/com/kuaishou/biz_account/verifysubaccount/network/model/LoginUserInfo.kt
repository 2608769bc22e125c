/*
 * Gson model pairing an account's user id with its service token.
 */
package com.kuaishou.biz_account.verifysubaccount.network.model

import com.google.gson.annotations.SerializedName

data class LoginUserInfo(
    @SerializedName("userId")
    val userId: Long,
    @SerializedName("token")
    val token: String
)
