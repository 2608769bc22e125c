/*
 * Holds a tip button's fields, each bound by Gson to the same-named JSON key.
 */
package com.kuaishou.merchant.message.network.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field defaults to null when absent.
 */
data class TipsButtonDto(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("action")
    val action: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("params")
    val params: String? = null,
    @SerializedName("url")
    val url: String? = null
) : Serializable
