/*
 * Parses a page's title parameters into ButtonParams and hands them to TitleBarHelper.setTitle on
 * MainThreadExecutor. Parsing and conversion run on the calling thread, so only the title-bar
 * update is posted, and nothing is sent back through callbackId.
 */
package com.kuaishou.merchant.core.webview.bridge

import titlebar.TitleBarHelper
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsPageTitleParams
import json.JsonParser
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.function.b_2
import com.kwai.yoda.model.ButtonParams
import uiutils.MainThreadExecutor

class SetPageTitleFunction : b_2() {
    override fun handler(
        webView: YodaBaseWebView,
        nameSpace: String,
        command: String,
        paramsJson: String,
        callbackId: String
    ) {
        var param = JsonParser.fromJson(paramsJson, JsPageTitleParams::class.java).toButtonParam()
        MainThreadExecutor.runOnMainThread {
            applyTitleButton(webView, param)
        }
    }

    companion object {
        private fun applyTitleButton(webView: YodaBaseWebView, params: ButtonParams) {
            TitleBarHelper.setTitle(webView, params)
        }
    }
}
