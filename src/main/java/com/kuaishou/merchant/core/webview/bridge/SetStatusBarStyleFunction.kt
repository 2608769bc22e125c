/*
 * Lets a page pick the status-bar style of the weakly held activity and reports the outcome
 * through the page's own mCallback rather than callbackId. If ActivityHelper.canSetStatusBarStyle
 * allows it, the style is applied on MainThreadExecutor and a JsSuccessResult is sent. Otherwise a
 * JsErrorResult with code -1 and an empty message is sent.
 */
package com.kuaishou.merchant.core.webview.bridge

import android.app.Activity
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsErrorResult
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsStatusBarParams
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsSuccessResult
import json.JsonParser
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.function.b_2
import uiutils.ActivityHelper
import uiutils.MainThreadExecutor
import java.lang.ref.WeakReference

class SetStatusBarStyleFunction(activity: Activity?) : b_2() {

    private val activityRef: WeakReference<Activity?> = WeakReference(activity)

    override fun handler(
        webView: YodaBaseWebView?,
        nameSpace: String?,
        command: String?,
        paramsJson: String?,
        callbackId: String?
    ) {
        val params = JsonParser.fromJson(paramsJson, JsStatusBarParams::class.java)
        val activity = activityRef.get()!!
        if (ActivityHelper.canSetStatusBarStyle(activity)) {
            MainThreadExecutor.runOnMainThread {
                applyStatusBarStyle(this@SetStatusBarStyleFunction, params)
            }
            // The success callback is sent right after posting, without waiting for the posted
            // style change to run.
            JsCallbackInvoker.callJsCallback(webView!!, params.mCallback, JsSuccessResult())
        } else {
            JsCallbackInvoker.callJsCallback(webView!!, params.mCallback, JsErrorResult(-1, ""))
        }
    }

    companion object {
        private fun applyStatusBarStyle(
            function: SetStatusBarStyleFunction,
            params: JsStatusBarParams
        ) {
            val activity = function.activityRef.get()!!
            // An mStyle of 0 passes true as the third argument; any other value, such as 1, passes
            // false.
            ActivityHelper.setStatusBarStyle(activity, 0, params.mStyle == 0)
        }
    }
}
