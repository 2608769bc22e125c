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
) : Serializable {
    /**
     * For Java callers, which cannot leave arguments out: bit 16 of defaults gives redDot its
     * default (false), bit 128 gives dismissNotificationTag its default (true); marker is unused.
     */
    constructor(
        id: String, type: String?, name: String?, jumpUrl: String?, redDot: Boolean, tagList: List<TagModel>?,
        sidebarEntryLog: SidebarEntryLog?, dismissNotificationTag: Boolean, defaults: Int, marker: Any?,
    ) : this(
        id, type, name, jumpUrl, redDot && (defaults and 16) == 0, tagList, sidebarEntryLog,
        dismissNotificationTag || (defaults and 128) != 0,
    )
}
