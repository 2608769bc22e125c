package com.kuaishou.merchant.core.webview

import android.app.Activity
import android.webkit.JavascriptInterface
import com.kwai.yoda.bridge.YodaBaseWebView
import java.lang.ref.WeakReference

/**
 * The object pages see as window.Kwai: a page calls a native bridge command through it by
 * namespace and command, with its JSON params and callback name. The command runs on the main
 * thread with the handlers registered on the web view; unknown commands are dropped.
 */
class JsInjectKwai(activity: Activity, webView: YodaBaseWebView) {
    private val activityRef = WeakReference(activity)
    private val webViewRef = WeakReference(webView)

    @JavascriptInterface
    fun invoke(nameSpace: String?, command: String?, params: String?, callbackId: String?) {
        val activity = activityRef.get() ?: return
        val webView = webViewRef.get() ?: return
        if (activity.isFinishing || nameSpace.isNullOrEmpty() || command.isNullOrEmpty()) {
            return
        }
        webView.post { webView.javascriptBridge.dispatch(nameSpace, command, params, callbackId) }
    }
}
