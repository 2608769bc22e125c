/*
 * Wraps an invite-info response: result defaults to 0, the error fields stay null when absent, and
 * data carries the InfoData payload, itself nullable.
 */
package com.kuaishou.merchant.message.home.conversation

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class InviteInfo(
        @SerializedName("result")
        val result: Int = 0,
        @SerializedName("error_msg")
        val errorMsg: String? = null,
        @SerializedName("error_code")
        val errorCode: String? = null,
        @SerializedName("data")
        val data: InfoData? = null) : Serializable
