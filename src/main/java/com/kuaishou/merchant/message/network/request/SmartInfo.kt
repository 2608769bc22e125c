/*
 * Gson-mapped payload of a button name, full and half push texts, a link URL, a dismissByClick
 * integer and optional RequestParams; built in Kotlin, strings default to empty and the integer to
 * zero.
 */
package com.kuaishou.merchant.message.network.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SmartInfo(
    @SerializedName("buttonName") val buttonName : String = "",
    @SerializedName("pushText") val pushText : String = "",
    @SerializedName("halfPushText") val halfPushText : String = "",
    @SerializedName("linkUrl") val linkUrl : String = "",
    @SerializedName("dismissByClick") val dismissByClick: Int = 0,
    @SerializedName("requestParams") val requestParams : RequestParams? = null
) : Serializable
