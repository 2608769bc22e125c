/*
 * Holds one server-sent notification configuration as a Gson-mappable, Serializable data class
 * whose JSON keys match the property names. The timeline fields, colour strings, buttonType and
 * accountType are vars, so they can be changed after construction. The small helpers derive
 * display decisions from the raw fields: getDurationMillis turns a null timelineTimestamp into -1.
 */
package com.kuaishou.biz_misc.notificaton.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Notification 服务端配置属性Model
 */
data class NotificationPayload(
    @SerializedName("notificationId") val notificationId: String,
    @SerializedName("layoutType") val layoutType: Int,
    @SerializedName("status") val status: Int,
    @SerializedName("icon") val icon: String,
    @SerializedName("title") val title: String,
    @SerializedName("subtitle") val subtitle: String?,
    @SerializedName("jumpUrl") val jumpUrl: String,
    @SerializedName("buttonText") val buttonText: String?,
    @SerializedName("logParams") val logParams: String?,
    @SerializedName("timelineTimestamp") var timelineTimestamp: Long?,
    @SerializedName("timelinePrefixText") var timelinePrefixText: String?,
    @SerializedName("timelineSuffixText") var timelineSuffixText: String?,
    @SerializedName("lightTimelineColor") var lightTimelineColor: String?= "",
    @SerializedName("lightButtonBgColor") var lightButtonBgColor: String?= "",
    @SerializedName("lightButtonTextColor") var lightButtonTextColor: String?= "",
    @SerializedName("darkTimelineColor") var darkTimelineColor: String?= "",
    @SerializedName("darkButtonBgColor") var darkButtonBgColor: String?= "",
    @SerializedName("darkButtonTextColor") var darkButtonTextColor: String?= "",
    @SerializedName("buttonType") var buttonType: Int = 0,
    @SerializedName("accountType") var accountType: Int = 0,
    @SerializedName("sellerId") val sellerId: Long = 0L
) : Serializable {

    /**
     * 返回毫秒单位时长，未设置时返回 -1
     */
    fun getDurationMillis(): Long = timelineTimestamp?.toLong() ?: -1L

    /**
     * Only layoutType 1 counts as having an action area; any other value, such as 0 or 2, returns
     * false.
     */
    fun hasActionArea() = layoutType == 1

    /**
     * Only status 0 hides the notification; any other status, including negative values, leaves it
     * shown.
     */
    fun shouldHideNotification(): Boolean = status == 0

}
