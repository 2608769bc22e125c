/*
 * Wraps an optional SmartInfo payload together with the nextCallTimeStamp value that Gson reads
 * alongside it.
 */
package com.kuaishou.merchant.message.network.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SmartServiceValueInfo(
    @SerializedName("nextCallTimeStamp") val nextCallTimeStamp: Long,
    @SerializedName("data") val data: SmartInfo?
) : Serializable
