/*
 * Gson maps the JSON keys result and error_msg onto this close-conversation reply.
 */
package com.kuaishou.merchant.message.network.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CloseConversationResponse(
    @SerializedName("result") val result: Int,
    @SerializedName("error_msg") val errorMsg: String
) : Serializable
