package com.kuaishou.biz_profile.feedback.model.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * description: 侧边栏拉取数据请求模型
 */
data class SideBarAssistInfoRequest(
    @SerializedName("bizCode")
    val bizCode: String? = null,
    @SerializedName("scene")
    val scene: String? = null,
    @SerializedName("state")
    val state: String? = null,
    @SerializedName("product")
    val product: String? = null,
) : Serializable
