/*
 * Tips configuration read by Gson, holding buttons, title and content, where every field is
 * nullable and null by default.
 */
package com.kuaishou.merchant.message.network.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetTipsConfigDto(
    @SerializedName("button") val button: List<TipsButtonDto>? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("content") val content: String? = null
) : Serializable
