/*
 * Chrome client for a merchant web view that links page permission requests and file chooser
 * requests to a face-permission processor. Permission requests are stored and reported to the
 * processor as onFinish or onStop, depending on whether audio capture is asked for. File chooser
 * requests go to the wrapped MerchantWebChromeClient first; their callbacks are then saved and the
 * processor's busy flag is set. As a ScanCallback, the client later gets onResult, which reopens
 * the saved chooser through FroodDetector, or onCancel, which grants, denies or steps back from
 * the saved permission request. Until setFacePermissionProcessor is called, no hook reports
 * anything to a processor.
 */
package com.kuaishou.merchant.core.pingan

import android.app.Activity
import android.net.Uri
import android.os.Build
import android.view.View
import app.SwitchConfigKeys
import app.callback.ActivityHost
import app.callback.BundleConfig
import app.callback.ScanCallback
import app.webview.FroodDetector
import com.kuaishou.merchant.core.webview.MerchantWebChromeClient
import com.kuaishou.webkit.JsResult
import com.kuaishou.webkit.PermissionRequest
import com.kuaishou.webkit.ValueCallback
import com.kuaishou.webkit.WebChromeClient
import com.kuaishou.webkit.WebView
import com.kwai.emotionsdk.util.ActivityContext
import com.kwai.library.widget.popup.dialog.DefaultDialogStyle
import com.kwai.library.widget.popup.dialog.DialogHandle
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.yoda.bridge.YodaBaseWebView

/**
 * The webViewClient parameter is a separate chrome client that receives each file chooser call
 * before this class stores its own copy of the callbacks.
 */
class PingAnWebChromeClient(
    activity: Activity,
    webView: YodaBaseWebView,
    val webViewClient: MerchantWebChromeClient
) : MerchantWebChromeClient(activity, webView), ScanCallback {

    var webView: WebView? = null
    /**
     * Single-Uri callback from the legacy openFileChooser path, reused by onResult(true).
     */
    var uploadMessage: ValueCallback<Uri>? = null
    private var acceptType: String? = null
    /**
     * Multi-Uri callback and its params from onShowFileChooser, reused by onResult(false); each
     * new chooser call overwrites the earlier one.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var fileChooserParams: WebChromeClient.FileChooserParams? = null
    /**
     * Null until setFacePermissionProcessor; while null, the permission and chooser hooks skip
     * every processor call.
     */
    private var facePermissionProcessor: ActivityHost? = null
    /**
     * Most recent page permission request, read by onCancel; nothing here clears it, so a later
     * cancel acts on the last request seen.
     */
    private var permissionRequest: PermissionRequest? = null

    fun setFacePermissionProcessor(facePermissionProcessor: BundleConfig) {
        // Each method opens with a PatchProxy check; when it reports the call as handled, the
        // method returns without running its own body.
        if (PatchProxy.applyVoidOneRefs(facePermissionProcessor, this, PingAnWebChromeClient::class.java, "1")) {
            return
        }
        this.facePermissionProcessor = facePermissionProcessor
    }

    override fun onJsConfirm(
        webView: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean {
        val applyFourRefs = PatchProxy.applyFourRefs(
            webView,
            url,
            message,
            result,
            this,
            PingAnWebChromeClient::class.java,
            "2"
        )
        // Any result other than the PatchProxyResult class marker becomes this method's answer and
        // replaces the normal path.
        if (applyFourRefs !== PatchProxyResult::class.java) {
            return applyFourRefs as Boolean
        }
        // The JsResult is already confirmed when super.onJsConfirm runs.
        result?.confirm()
        return super.onJsConfirm(webView, url, message, result)
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        if (PatchProxy.applyVoidOneRefs(request, this, PingAnWebChromeClient::class.java, "3")) {
            return
        }
        // Kept even when no processor is set, so onCancel can still answer it.
        this.permissionRequest = request
        if (facePermissionProcessor != null) {
            val capturePermission = "AUDIO_CAPTURE"
            // Audio capture requests are reported apart from other resources
            if (request!!.resources.any { it.contains(capturePermission) }) {
                facePermissionProcessor?.onFinish()
            } else {
                facePermissionProcessor?.onStop()
            }
        }
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams
    ): Boolean {
        val applyThreeRefs = PatchProxy.applyThreeRefs(
            webView,
            filePathCallback,
            fileChooserParams,
            this,
            PingAnWebChromeClient::class.java,
            "6"
        )
        if (applyThreeRefs !== PatchProxyResult::class.java) {
            return applyThreeRefs as Boolean
        }
        // Forwarded first so the wrapped client handles the request too; the callback and params
        // are then kept for a later onResult(false).
        webViewClient.onShowFileChooser(webView, filePathCallback, fileChooserParams)
        this.webView = webView
        this.filePathCallback = filePathCallback
        this.fileChooserParams = fileChooserParams
        if (facePermissionProcessor != null) {
            // false on this multi-Uri path and true on the single-Uri path in openFileChooser.
            facePermissionProcessor!!.setBusy(false)
        }
        // Returning true claims the request for this client.
        return true
    }

    override fun openFileChooser(
        uploadMsg: ValueCallback<Uri>?,
        acceptType: String,
        capture: String
    ) {
        if (PatchProxy.applyVoidThreeRefs(uploadMsg, acceptType, capture, this, PingAnWebChromeClient::class.java, "5")
            ) return
        // Legacy single-file path: forward the call, then keep the callback and accept type for
        // onResult(true).
        webViewClient.openFileChooser(uploadMsg, acceptType, capture)
        this.uploadMessage = uploadMsg
        this.acceptType = acceptType
        if (facePermissionProcessor != null) {
            facePermissionProcessor!!.setBusy(true)
        }
    }

    override fun onResult(result: Boolean): Boolean {
        // Unlike the other methods, this one checks isSupport before asking PatchProxy for a
        // result.
        if (PatchProxy.isSupport(PingAnWebChromeClient::class.java)) {
            val applyOneRefs = PatchProxy.applyOneRefs(result, this, PingAnWebChromeClient::class.java, "7")
            if (applyOneRefs !== PatchProxyResult::class.java) {
                return applyOneRefs as Boolean
            }
        }
        // true replays the saved single-Uri request with its accept type, and false replays the
        // multi-Uri request with its params. In both cases the current activity comes from
        // ActivityContext, and a callback that its path never set is passed as null.
        if (result) {
            return FroodDetector.instance.openFileChooser(uploadMessage, acceptType, ActivityContext.getInstance().currentActivity)
        } else {
            return FroodDetector.instance.showFileChooser(
                mWebView,
                filePathCallback,
                ActivityContext.getInstance().currentActivity,
                fileChooserParams
            )
        }
    }

    override fun onCancel() {
        if (PatchProxy.applyVoid(null, this, PingAnWebChromeClient::class.java, "4")) {
            return
        }
        // With pinganFixPermission on, a request that has an origin gets a dialog and a missing
        // request steps the page back. With it off, a missing request steps back and a request
        // with an origin is denied. A stored request whose origin is null is left alone in both
        // branches.
        val request = this.permissionRequest
        // Below Lollipop this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (SwitchConfigKeys.instance.getBooleanSwitch("pinganFixPermission", false)) {
                if (request != null && request.origin != null) {
                    // The lambda given to g0 grants every resource the page asked for; the one
                    // given to f0 goes back a page when history allows.
                    DefaultDialogStyle.apply(
                        DialogHandle.Builder(activity)
                            .B0("授权当前页面相机权限申请")
                            .x0("确认")
                            .v0("取消")
                            .i0(true)
                            .z0(false)
                    )
                        .g0 { dialog, v ->
                            request.grant(request.resources)
                            request.origin
                        }
                        .f0 { dialog: DialogHandle?, v: View? ->
                            if (mWebView != null && mWebView.canGoBack()) {
                                mWebView.goBack()
                            }
                        }
                        .M()
                } else if (request == null) {
                    // There is no request to answer, so the page steps back instead if it has
                    // history.
                    mWebView?.let {
                        if (it.canGoBack()) {
                            it.goBack()
                        }
                    }
                }
            } else {
                if (request == null) {
                    mWebView?.let {
                        if (it.canGoBack()) {
                            it.goBack()
                        }
                    }
                    return
                }
                if (request.origin != null) {
                    // With the switch off, the request is refused outright.
                    request.deny()
                    request.origin
                }
            }
        }
    }
}
