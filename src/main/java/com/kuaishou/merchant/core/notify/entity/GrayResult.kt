/*
 * Holds two string-to-boolean maps that Gson binds from the JSON keys "grayResult" and "gray", the
 * latter optional.
 */
package com.kuaishou.merchant.core.notify.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GrayResult(
    @SerializedName("grayResult")
    val grayResult: MutableMap<String, Boolean>,
    @SerializedName("gray")
    val gray: MutableMap<String, Boolean>? = null
) : Serializable
