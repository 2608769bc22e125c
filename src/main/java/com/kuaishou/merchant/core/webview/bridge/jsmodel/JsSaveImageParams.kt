package com.kuaishou.merchant.core.webview.bridge.jsmodel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A picture a page asks to save to the album, as base64 data. */
class JsSaveImageParams : Serializable {
    @SerializedName("base64String")
    var mBase64String: String? = null

    @SerializedName("callback")
    var mCallback: String? = null
}
