/*
 * Lets a page ask the host screen to step back: the WebView goes back one entry when it has
 * history, and the activity is finished otherwise. A collected or finishing activity is answered
 * through h with code 125002, and the UI is not touched.
 */
package com.kuaishou.merchant.core.webview.bridge

import android.app.Activity
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.function.b_2
import uiutils.MainThreadExecutor
import java.lang.ref.WeakReference

class GoBackFunction(activity: Activity?) : b_2() {

    /**
     * A WeakReference does not keep the activity from being collected, so handler reads it anew on
     * each call.
     */
    private val activityRef = WeakReference(activity)

    override fun handler(
        webView: YodaBaseWebView,
        nameSpace: String?,
        command: String?,
        paramsJson: String?,
        callbackId: String?
    ) {
        val activity = activityRef.get()
        if (activity == null || activity.isFinishing) {
            h(webView, nameSpace, command, 125002, "current page is finished", callbackId)
            return
        }
        MainThreadExecutor.runOnMainThread {
            goBackOrFinish(webView, activity)
        }
    }

    companion object {
        private fun goBackOrFinish(webView: YodaBaseWebView, activity: Activity) {
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                activity.finish()
            }
        }
    }
}
