/*
 * Maps the single JSON key callback to a nullable string that stays null when the key is absent.
 */
package com.kuaishou.merchant.core.webview.bridge.jsmodel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 只需要callback一个参数的开放接口使用此类
 */
class JsCallbackParams : Serializable {
    @SerializedName("callback")
    var mCallback: String? = null
}
