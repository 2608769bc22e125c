/*
 * Wraps UploaderTokenData under the JSON key "data"; the default holds no endpoints and an empty
 * token.
 */
package com.velbeno.gifshow.ad.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.jvm.JvmField

class UploaderTokenResponse(
    @SerializedName("data")
    @JvmField
    val data: UploaderTokenData = UploaderTokenData()
) : Serializable {
    companion object {
    const val serialVersionUID = 7115950721493394485L
  }
}
