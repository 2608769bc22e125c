package com.kuaishou.biz_profile.sidebar.entry.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * JSON key "text" fills name and "showNotificationEnable" fills dismissNotificationTag; redDot has
 * no annotation, so Gson matches it by its field name.
 */
data class SidebarEntryModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: String?,
    @SerializedName("text")
    val name: String?,
    @SerializedName("jumpUrl")
    var jumpUrl: String?,
    var redDot: Boolean = false,
    @SerializedName("tagList")
    val tagList: List<TagModel>?,
    @SerializedName("log")
    val sidebarEntryLog: SidebarEntryLog?,
    @SerializedName("showNotificationEnable")
    var dismissNotificationTag: Boolean = true,
) : Serializable
