/*
 * Parameters nested in SmartInfo, with a required integer configId and an optional tipsType
 * string, both mapped by Gson.
 */
package com.kuaishou.merchant.message.network.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RequestParams(
    @SerializedName("configId") val configId: Int,
    @SerializedName("tipsType") val tipsType: String? = null
) : Serializable
