/*
 * Holds only the page URL from the JSON key url and has no callback key, unlike
 * JsNewPageConfigParams.
 */
package com.kuaishou.merchant.core.webview.bridge.jsmodel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 打开页面, url为页面链接
 */
class JsNewMerchantPageConfigParams : Serializable {
    @SerializedName("url")
    var mUrl: String? = null
}
