/*
 * Holds the payload of an invite-info response as mapped by Gson from the JSON keys named in the
 * annotations; every field is nullable and defaults to null, so absent keys stay null.
 */
package com.kuaishou.merchant.message.home.conversation

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class InfoData(
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("subTitle")
        val subTitle: String? = null,
        @SerializedName("statusName")
        val statusName: String? = null,
        @SerializedName("messageBoxUrl")
        val messageBoxUrl: String? = null,
        @SerializedName("inviteNum")
        val inviteNum: String? = null,
        @SerializedName("icon")
        val icon: String? = null,
        @SerializedName("timestamp")
        val timestamp: Long? = null) : Serializable
