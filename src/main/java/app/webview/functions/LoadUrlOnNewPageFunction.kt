/*
 * Checks that the parsed params carry a url, rejecting a missing or empty one with error 125007,
 * then starts the web view activity with a launch model built from that url. Success goes to the
 * page's own mCallback through JsCallbackInvoker; the bridge callbackId is used only on the error
 * path.
 */
package app.webview.functions

import com.kuaishou.merchant.core.webview.MerchantWebViewActivity
import com.kuaishou.merchant.core.webview.bridge.JsCallbackInvoker
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsNewPageConfigParams
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsSuccessResult
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.function.BridgeFunction
import com.kwai.yoda.model.LaunchModel
import com.velbeno.utility.TextUtils
import json.JsonUtils

/**
 * 在新页面打开链接
 */
class LoadUrlOnNewPageFunction : BridgeFunction() {
    override fun handler(
        webView: YodaBaseWebView,
        nameSpace: String?,
        command: String?,
        params: String?,
        callbackId: String?
    ) {
        val pageParams = JsonUtils.fromJson(params, JsNewPageConfigParams::class.java)
        if (pageParams == null || TextUtils.isEmpty(pageParams.mUrl)) {
            callbackError(webView, nameSpace, command, 125007, "param invalid", callbackId)
            return
        }
        MerchantWebViewActivity.start(LaunchModel.a_2(pageParams.mUrl).B())
        JsCallbackInvoker.callJsCallback(webView, pageParams.mCallback, JsSuccessResult())
    }
}
