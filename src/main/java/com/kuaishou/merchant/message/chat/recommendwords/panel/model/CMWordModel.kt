/*
 * Carries one recommended-reply payload bound to JSON keys through SerializedName, so property
 * names such as mIntentName, mSessionId or reCommendation differ from their wire names.
 */
package com.kuaishou.merchant.message.chat.recommendwords.panel.model

import com.google.gson.annotations.SerializedName
import recommend.RecommendOperation
import java.io.Serializable

/**
 * As a data class, its equals, hashCode and copy cover all twelve properties, including the nested
 * lists and the ReCommendation.
 */
data class CMWordModel(
    @SerializedName("total")
    val total: Int?,
    @SerializedName("userId")
    val userId: Long?,
    @SerializedName("nextTimeInterval")
    val nextTimeInterval: Long?,
    @SerializedName("recommendAnswer")
    val recommendAnswer: List<CMWordAnswer>?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("intentName")
    val mIntentName : String = "",
    @SerializedName("sessionId")
    val mSessionId: String = "",
    @SerializedName("recommendType")
    val recommendType: Int?,
    @SerializedName("recommendation")
    val reCommendation: ReCommendation?,
    @SerializedName("recommendOperation")
    val reCommendOperation: List<RecommendOperation>?,
    @SerializedName("logParam")
    val logParam: HashMap<String, Any>?,
    @SerializedName("countdown")
    val countDown: Int? = 0,
) : Serializable
