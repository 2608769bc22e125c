/*
 * Gson model for an action button payload, read from the JSON keys commodityId, buyerId, sendScene
 * and invitationExtra, where the last is the nested InviteExtra.
 */
package com.kuaishou.merchant.message.chat.base.data

import com.google.gson.annotations.SerializedName

data class ActionButtonsData(
    @SerializedName("commodityId")
    val commodityId: String?,//商品id
    @SerializedName("buyerId")
    val urlForClient: String?,//买家id
    @SerializedName("sendScene")
    val mSendScene: String?,
    @SerializedName("invitationExtra")
    val inviteExtra: InviteExtra?//邀请业务参数
)
