/*
 * Describes the sidebar assistant info response, mapping each JSON key through Gson to a nullable
 * field that defaults to null, and is Serializable so it can be stored or passed between
 * components.
 */
package com.kuaishou.biz_profile.feedback.model.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * description: 侧边栏助手信息响应数据模型
 */
data class SideBarAssistInfoDataResponse(
    @SerializedName("link")
    val link: String? = null,
    @SerializedName("managerId")
    val managerId: String? = null,
    @SerializedName("managerWecomId")
    val managerWecomId: String? = null,
    @SerializedName("managerAvatar")
    val managerAvatar: String? = null,
    @SerializedName("managerWecomName")
    val managerWecomName: String? = null,
) : Serializable {
    companion object {
        /**
         * Fixed id; changing it makes previously serialized instances fail to deserialize.
         */
        const val serialVersionUID: Long = 8695533825485179458L
    }
}
