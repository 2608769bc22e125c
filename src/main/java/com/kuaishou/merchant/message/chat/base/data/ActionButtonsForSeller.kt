/*
 * Gson model of one seller action button: its title, client URL and type, all declared non-null.
 */
package com.kuaishou.merchant.message.chat.base.data

import com.google.gson.annotations.SerializedName

data class ActionButtonsForSeller(
    @SerializedName("title")
    val title: String,
    @SerializedName("urlForClient")
    val urlForClient: String,
    @SerializedName("type")
    val type: String
)
