/*
 * Gson maps the JSON keys "method" and "params" here, and either one stays null when absent.
 */
package com.kuaishou.merchant.core.api.bridge.beans

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class KybCheckToken(

    @SerializedName("method")
    val method: String?,
    @SerializedName("params")
    val params: String?
) : Serializable
