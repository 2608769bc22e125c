/*
 * Bridge handler that checks the activity, then the JSON params, and answers the callback with an
 * error code at the first failure. Otherwise it hands the web view and params to the shared
 * recorder manager and reports success at once.
 */
package com.kuaishou.merchant.core.webview.bridge

import android.app.Activity
import com.kuaishou.merchant.core.audio.JsAudioRecorderManager
import com.kuaishou.merchant.core.record.JsAudioRecorderParams
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.function.BridgeFunction
import json.JsonUtils
import java.lang.ref.WeakReference

/**
 * 录音: starts recording for the page; progress, stop and error reach the page as the events the
 * params name.
 */
class AudioRecorderFunction(activity: Activity?) : BridgeFunction() {
    /**
     * Held weakly so a pending bridge call does not keep a closed activity in memory; a cleared
     * reference counts as a finished page.
     */
    private val activityRef = WeakReference<Activity?>(activity)

    override fun handler(
        webView: YodaBaseWebView,
        nameSpace: String?,
        command: String?,
        params: String?,
        callbackId: String?
    ) {
        val activity = activityRef.get()
        if (activity == null || activity.isFinishing) {
            callbackError(webView, nameSpace, command, 125002, "current page is finished", callbackId)
            return
        }
        val recorderParams = JsonUtils.fromJson(params, JsAudioRecorderParams::class.java)
        if (recorderParams == null) {
            callbackError(webView, nameSpace, command, 125007, "param invalid", callbackId)
            return
        }
        JsAudioRecorderManager.getInstance().startRecording(webView, recorderParams)
        callbackSuccess(webView, nameSpace, command, callbackId)
    }
}
