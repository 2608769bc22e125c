package com.kuaishou.merchant.message.chat.base.data

import com.google.gson.annotations.SerializedName

/**
 * 邀请业务参数
 */
data class InviteExtra(
    @SerializedName("source")
    val source: Int,
    @SerializedName("folderId")
    val folderId: Int?
)
