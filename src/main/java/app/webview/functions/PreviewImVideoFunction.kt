/*
 * Opens a video preview screen for a URL supplied by the page, using the hosting activity to
 * launch it. Success is reported once the launch call returns.
 */
package app.webview.functions

import android.app.Activity
import com.kuaishou.merchant.core.player.VideoCustomActivity
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JSPreviewImVideoParams
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.function.BridgeFunction
import json.JsonUtils
import java.lang.ref.WeakReference

class PreviewImVideoFunction(activity: Activity?) : BridgeFunction() {
    private val activityRef = WeakReference<Activity?>(activity)

    override fun handler(
        webView: YodaBaseWebView,
        nameSpace: String?,
        command: String?,
        params: String?,
        callbackId: String?
    ) {
        val activity = activityRef.get()
        // A collected or finishing activity cannot launch the screen, so the call is answered with
        // 125002.
        if (activity == null || activity.isFinishing) {
            callbackError(webView, nameSpace, command, 125002, "current page is finished", callbackId)
            return
        }
        val previewVideoParams =
            JsonUtils.fromJson(params, JSPreviewImVideoParams::class.java)
        // Validation stops at parsing: code 412 means the payload did not parse, and the URL field
        // is handed to intentTo as it is.
        if (previewVideoParams == null) {
            callbackError(webView, nameSpace, command, 412, "", callbackId)
            return
        }
        VideoCustomActivity.intentTo(activity, previewVideoParams.mVideoUrl)
        callbackSuccess(webView, nameSpace, command, callbackId)
    }

    companion object {
        const val TAG = "PreviewImVideoFunction"
    }
}
