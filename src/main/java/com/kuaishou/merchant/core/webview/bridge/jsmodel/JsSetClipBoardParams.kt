/*
 * Gson fills both fields from the page's JSON; a field whose key is missing stays null.
 */
package com.kuaishou.merchant.core.webview.bridge.jsmodel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 设置剪贴板, text为要复制的文本
 */
class JsSetClipBoardParams : Serializable {
    @SerializedName("text")
    var mText: String? = null

    @SerializedName("callback")
    var mCallBack: String? = null
}
