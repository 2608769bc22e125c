package com.kuaishou.merchant.core.webview.bridge.jsmodel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Whether the page may be closed by a slide from the screen edge. */
class JsSetSlideBackParams : Serializable {
    @SerializedName("enabled")
    var mEnabled: Boolean? = null
}
