/*
 * Gson model whose single nullable enabled flag stays null when the JSON omits it.
 */
package com.kuaishou.merchant.core.webview.bridge.jsmodel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class JsPageSlideParams(
    @SerializedName("enabled")
    var mEnabled: Boolean? = null
) : Serializable
