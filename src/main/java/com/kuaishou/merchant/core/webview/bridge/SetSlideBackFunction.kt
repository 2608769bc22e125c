/*
 * Bridge command that switches the web view's slide-back gesture on or off: it parses the page's
 * JSON and, on the UI thread, sets mode "default" when mEnabled is true and "none" otherwise. No
 * callback is sent.
 */
package com.kuaishou.merchant.core.webview.bridge

import android.annotation.SuppressLint
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsSetSlideBackParams
import com.kwai.android.common.ext.runOnUiThread
import com.kwai.yoda.bridge.YodaBaseWebView
import json.JsonParser
import app.webview2.FileChooserLauncher

class SetSlideBackFunction : com.kwai.yoda.function.b_2() {

    @SuppressLint("CheckResult")
    override fun handler(
        webView: YodaBaseWebView?,
        nameSpace: String?,
        command: String?,
        params: String?,
        callback: String?
    ) {
        val jsSetSlideBackParams = JsonParser.fromJson(params, JsSetSlideBackParams::class.java)
        runOnUiThread {
            webView?.let {
                // A null parse result, or an mEnabled of null or false, disables the gesture.
                val mode = if (jsSetSlideBackParams != null && jsSetSlideBackParams.mEnabled == true) {
                    "default" //打开侧滑返回功能
                } else {
                    "none" //关闭侧滑返回功能
                }
                FileChooserLauncher.setSlideBackMode(webView, mode)
            }
        }
    }
}
