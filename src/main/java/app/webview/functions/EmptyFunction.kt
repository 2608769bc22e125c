/*
 * Acknowledges any bridge call with a plain success result after logging its namespace, command
 * and parameters, and does nothing else.
 */
package app.webview.functions

import com.kuaishou.merchant.core.webview.bridge.JsCallbackInvoker
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsCallbackParams
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsSuccessResult
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.function.BridgeFunction
import com.velbeno.utility.Log
import json.JsonUtils

class EmptyFunction : BridgeFunction() {
    override fun handler(
        webView: YodaBaseWebView,
        nameSpace: String?,
        command: String?,
        params: String?,
        callbackId: String?
    ) {
        Log.d("EmptyFunction","nameSpace: $nameSpace, command: $command, params: $params")
        val bean = JsonUtils.fromJson(params, JsCallbackParams::class.java)
        // When parsing yields null, bean?.mCallback passes null as the callback name instead of
        // returning early, so the invoker is still called.
        JsCallbackInvoker.callJsCallback(webView, bean?.mCallback, JsSuccessResult())
    }

    companion object {
        const val TAG = "EmptyFunction"

    }
}
