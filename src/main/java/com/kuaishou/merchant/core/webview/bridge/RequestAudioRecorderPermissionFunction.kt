/*
 * Checks, and when needed requests, the record-audio and both external-storage permissions for a
 * web page, answering through the inherited i when they are held and through h otherwise. handler
 * checks the weakly held activity and then moves to MainThreadExecutor. There
 * checkAndRequestPermissions either answers at once or shows a rationale: its accept path runs
 * requestPermissions and its reject path runs onPermissionDenied. The companion methods take the
 * function instance as an argument so they can reach the inherited calls.
 */
package com.kuaishou.merchant.core.webview.bridge

import android.app.Activity
import com.kuaishou.merchant.core.util.PermissionUtils
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.function.b_2
import uiutils.MainThreadExecutor
import io.reactivex.internal.functions.Functions
import java.lang.ref.WeakReference
import permission.PermissionRequester

/**
 * 申请录音及存储权限
 */
class RequestAudioRecorderPermissionFunction(activity: Activity?) : b_2() {

    companion object {
        const val name = "RequestAudioRecorderPermissionFunction"

        private fun checkAndRequestPermissions(
            activity: Activity,
            function: RequestAudioRecorderPermissionFunction,
            webView: YodaBaseWebView,
            nameSpace: String?,
            command: String?,
            callbackId: String?
        ) {
            // All three permissions must be held to skip the prompt; if any one is missing, the
            // rationale and the request still name all three.
            if (PermissionUtils.hasPermission(activity, android.Manifest.permission.RECORD_AUDIO) && PermissionUtils.hasPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) && PermissionUtils.hasPermission(activity, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                function.i(webView, nameSpace, command, callbackId)
            } else {
                PermissionRequester.showRationale(activity, { requestPermissions(activity, function, webView, nameSpace, command, callbackId) }, { onPermissionDenied(function, webView, nameSpace, command, callbackId) }, android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }

        private fun requestPermissions(
            activity: Activity,
            function: RequestAudioRecorderPermissionFunction,
            webView: YodaBaseWebView,
            nameSpace: String?,
            command: String?,
            callbackId: String?
        ) {
            // The emitted Boolean is passed to onPermissionResult; an error from the stream goes
            // to Functions.emptyConsumer() and reaches neither i nor h.
            PermissionUtils.requestPermissions(activity, android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE).subscribe({ aBoolean -> onPermissionResult(function, webView, nameSpace, command, callbackId, aBoolean!!) }, Functions.emptyConsumer())
        }

        private fun onPermissionResult(
            function: RequestAudioRecorderPermissionFunction,
            webView: YodaBaseWebView,
            nameSpace: String?,
            command: String?,
            callbackId: String?,
            granted: Boolean
        ) {
            // A refusal here sends the same 125003 and "permission denied" as the rejected
            // rationale, so the page sees one code for both steps.
            if (granted) {
                function.i(webView, nameSpace, command, callbackId)
            } else {
                function.h(webView, nameSpace, command, 125003, "permission denied", callbackId)
            }
        }

        private fun onPermissionDenied(
            function: RequestAudioRecorderPermissionFunction,
            webView: YodaBaseWebView,
            nameSpace: String?,
            command: String?,
            callbackId: String?
        ) {
            function.h(webView, nameSpace, command, 125003, "permission denied", callbackId)
        }
    }

    private val activityRef: WeakReference<Activity?> =

        WeakReference(activity)

    override fun handler(
        webView: YodaBaseWebView,
        nameSpace: String?,
        command: String?,
        paramsJson: String?,
        callbackId: String?
    ) {
        val activity = activityRef.get()
        // A collected or finishing activity gets 125002 with "current page is finished", and no
        // rationale or request is started.
        if (activity == null || activity.isFinishing()) {
            h(webView, nameSpace, command, 125002, "current page is finished", callbackId)
        } else {
            MainThreadExecutor.runOnMainThread {
                checkAndRequestPermissions(
                    activity,
                    this@RequestAudioRecorderPermissionFunction,
                    webView, nameSpace, command, callbackId
                )
            }
        }
    }
}
