/*
 * Hides a header view of the hosting web view when a page asks for it. The JSON params are parsed
 * first. The hiding is then posted to the main thread, and a success result is sent to the page's
 * callback without waiting for the hiding to run.
 */
package com.kuaishou.merchant.core.webview.bridge

import android.view.View
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsCallbackParams
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsSuccessResult
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.function.b_2
import threads.MainThreadExecutor
import utils.JsonUtils
import webmanager.ViewManager

class HideManagerViewFunction : b_2() {
    @Throws(Exception::class)
    override fun handler(
        webView: YodaBaseWebView, nameSpace: String, command: String, params: String, callback: String
    ) {
        // Only mCallback from the parsed params is used. A null parse result ends the command with
        // code 125007 before anything is hidden.
        val jsParams = JsonUtils.fromJson(params, JsCallbackParams::class.java)
        if (jsParams == null) {
            h(
                webView, nameSpace, command, 125007,
                "illegal argument!", callback
            )
            return
        }
        MainThreadExecutor.runOnMain { Companion.hideManagerView(webView) }
        JsCallbackInvoker.callJsCallback(webView, jsParams.mCallback, JsSuccessResult())
    }

    companion object {
        /**
         * Each step of the chain may be null: no provider, no view manager or no view. Any missing
         * link leaves nothing hidden and throws nothing.
         */
        fun hideManagerView(webView: YodaBaseWebView) {
            val controller = webView.managerProvider
            var headerView: View? = null
            if (controller != null) {
                val headerViewManager: ViewManager? = controller.getViewManager()
                if (headerViewManager != null) {
                    headerView = headerViewManager.getView()
                }
            }
            headerView?.visibility = View.GONE
        }
    }
}
