/*
 * Plays a video requested by the page in a player screen, choosing between a local file path and a
 * remote URL from the parameters. The order is a live activity, then a payload that parses, then a
 * non-empty source. Failure at either of the last two replies with code 412. When no source is
 * found, the failure is also sent to the error log with the raw parameters attached.
 */
package app.webview.functions

import android.app.Activity
import com.kuaishou.merchant.core.player.VideoPlayerActivity
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JSPreviewVideoParams
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.function.BridgeFunction
import com.velbeno.utility.Log
import com.velbeno.utility.TextUtils
import app.log3.ShopErrorLog
import json.JsonUtils
import java.lang.ref.WeakReference

class PreviewVideoFunction(activity: Activity?) : BridgeFunction() {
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
        val previewVideoParams = JsonUtils.fromJson(params, JSPreviewVideoParams::class.java)
        if (previewVideoParams == null) {
            callbackError(webView, nameSpace, command, 412, "", callbackId)
            return
        }
        var path = previewVideoParams.mFilePath
        // The file path wins whenever it is non-empty, and the URL is only a fallback. For
        // example, an empty mFilePath with a non-empty mVideoUrl picks the URL, while a non-empty
        // mFilePath is kept even when a URL is present.
        if (TextUtils.isEmpty(path) && !TextUtils.isEmpty(previewVideoParams.mVideoUrl)) {
            path = previewVideoParams.mVideoUrl
            Log.d(TAG, "use url $path")
            // A missing cover image only logs a warning, and playback still goes ahead with the
            // URL.
            if (TextUtils.isEmpty(
                    previewVideoParams.mCoverImgUrl
                )
            ) {
                Log.w(
                    TAG,
                    "preview with empty coverUrl"
                )
            }
        } else {
            Log.d(TAG, "use path $path")
        }

        if (!TextUtils.isEmpty(path)
        ) {
            VideoPlayerActivity.intentTo(activity, path!!)
        } else {

            // The logged exception carries the raw params string, so the error log shows exactly
            // what the page sent.
            ShopErrorLog.logError(
                TAG, "preview  video source is null", RuntimeException(
                    "preview  video source is null " +
                            ",params:$params"
                )
            )
            callbackError(webView, nameSpace, command, 412, "", callbackId)
            return
        }
        // Success is reported only after the player launch call, and only on the path that had a
        // source.
        callbackSuccess(webView, nameSpace, command, callbackId)
    }

    companion object {
        const val TAG = "PreviewVideoFunction"
    }
}
