/*
 * Serializable pair of source and target user ids mapped from JSON by Gson; either id stays null
 * when its key is absent.
 */
package com.kuaishou.merchant.message.chat.base.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SpbAllowLoadNoticeData(
    @SerializedName("srcUserId") val srcUserId: Long? = null,
    @SerializedName("targetUserId") val targetUserId: Long? = null,
) : Serializable {
    companion object {
        const val serialVersionUID: Long = 8207709246959857284L
    }
}
