package com.kuaishou.biz_profile.feedback.model.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * description: MaterialUploadFileResponse
 */
data class MaterialUploadFileResponse(
    @SerializedName("isAllSuccess")
    val isAllSuccess: Boolean = false,
    @SerializedName("displayUrl")
    val displayUrl: List<String>?,
) : Serializable
