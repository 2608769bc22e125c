/*
 * Gson model of one account's verification result, with status, display names, roles, avatar, shop
 * and a failure message. Every field is a nullable var that defaults to null, so a key missing
 * from the JSON leaves its field null.
 */
package com.kuaishou.biz_account.verifysubaccount.network.model

import com.google.gson.annotations.SerializedName

data class VerifyUserInfo(
    @SerializedName("verifyStatus")
    var verifyStatus: Int? = null,
    @SerializedName("userName")
    var userName: String? = null,
    @SerializedName("roleNames")
    var roleNames: List<String>? = null,
    @SerializedName("userId")
    var userId: Long? = null,
    @SerializedName("headUrl")
    var headUrl: String? = null,
    @SerializedName("shopName")
    var shopName: String? = null,
    @SerializedName("verifySuccess")
    var verifySuccess: Boolean? = null,
    @SerializedName("accountVerifyName")
    var accountVerifyName: String? = null,
    @SerializedName("invalidMessage")
    var invalidMessage: String? = null
)
