/*
 * Bridge handler that parses the page's identifier and callback, passes the identifier to
 * SystemUtil.B, and answers the page's own callback with a success result or error 432.
 */
package com.kuaishou.merchant.core.webview.bridge

import com.kuaishou.merchant.core.App
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsAppIdentifierParams
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsErrorResult
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsSuccessResult
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.function.BridgeFunction
import com.velbeno.utility.SystemUtil
import json.JsonUtils

/**
 * Whether the app of the package name is installed: success when it is, 432 when it is not.
 */
class CheckAppInstalledFunction : BridgeFunction() {
    override fun handler(
        webView: YodaBaseWebView,
        nameSpace: String?,
        command: String?,
        params: String?,
        callbackId: String?
    ) {
        val paramData = JsonUtils.fromJson(params, JsAppIdentifierParams::class.java)
        // With no parsed params there is no callback name either, so the error goes through the
        // bridge's callbackId instead.
        if (paramData == null) {
            callbackError(webView, nameSpace, command, 125007, "params is null", callbackId)
            return
        }
        // The answer goes to the callback named in the params, not to callbackId, and no
        // callbackSuccess is sent.
        if (SystemUtil.B(App.instance.application, paramData.mIdentifier)) {
            JsCallbackInvoker.callJsCallback(webView, paramData.mCallback, JsSuccessResult())
        } else {
            JsCallbackInvoker.callJsCallback(webView, paramData.mCallback, JsErrorResult(432, ""))
        }
    }
}
