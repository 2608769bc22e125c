/*
 * Gson fills the clipboard text and callback from the JSON keys "text" and "callback".
 */
package com.kuaishou.merchant.core.api.bridge.beans

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class JsSetClipParams(
    @SerializedName("text") val mText: String,
    @SerializedName("callback") val mCallBack: String
) : Serializable
