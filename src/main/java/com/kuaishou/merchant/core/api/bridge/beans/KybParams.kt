/*
 * Gson fills four nullable strings from JSON keys of the same names. Any missing key stays null,
 * and instances are Java Serializable.
 */
package com.kuaishou.merchant.core.api.bridge.beans

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class KybParams(

    @SerializedName("channelId")
    val channelId: String?,
    @SerializedName("checkCode")
    val checkCode: String?,
    @SerializedName("scene")
    val scene: String?,
    @SerializedName("outRequestNo")
    val outRequestNo: String?
) : Serializable
