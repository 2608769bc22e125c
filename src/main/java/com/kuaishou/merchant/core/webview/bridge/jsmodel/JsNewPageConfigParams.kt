/*
 * Request to open a page. It carries a url, a left-top button type kept as a raw string and a
 * callback name, all nullable and read by Gson.
 */
package com.kuaishou.merchant.core.webview.bridge.jsmodel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 打开页面, url为页面链接即URL信息,leftTopBtnType为左上角关闭/返回按钮类型
 */
class JsNewPageConfigParams : Serializable {
    @SerializedName("url")
    var mUrl: String? = null
    //左上角关闭/返回按钮类型
    @SerializedName("leftTopBtnType")
    var leftTopBtnType: String? = null

    /**
     * Name to reply on; null when the page sends none.
     */
    @SerializedName("callback")
    var mCallback: String? = null
}
