package com.kuaishou.biz_profile.feedback.model.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * description: MaterialTokenResponse
 */
data class MaterialTokenResponse(
    @SerializedName("token")
    val token: String?,
    @SerializedName("tokenId")
    val tokenId: String?,
    @SerializedName("httpEndPoint")
    val httpEndPoint: List<String>?,
    @SerializedName("appEndPoint")
    val appEndPoint: List<String>?,
) : Serializable
