/*
 * Lets the page register an event listener with native code. The request is parsed into event
 * parameters, checked, and handed to the JsNativeEventCommunication passed in at construction.
 * Each outcome answers through the callback named in the parameters, except a parse failure, which
 * uses the bridge's error channel with code 125007.
 */
package app.webview.functions

import com.kuaishou.merchant.core.webview.bridge.JsCallbackInvoker
import com.kuaishou.merchant.core.webview.bridge.JsNativeEventCommunication
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsErrorResult
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsEventParams
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsSuccessResult
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.function.BridgeFunction
import com.velbeno.utility.TextUtils
import json.JsonUtils

class NativeEmitFunction(val communication: JsNativeEventCommunication) : BridgeFunction() {
    override fun handler(
        webView: YodaBaseWebView,
        nameSpace: String?,
        command: String?,
        params: String?,
        callbackId: String?
    ) {
        val eventParams = JsonUtils.fromJson(params, JsEventParams::class.java)
            ?: return callbackError(webView, nameSpace, command, 125007, "param invalid", callbackId)
        val type = eventParams.mType
        val handler = eventParams.mHandler
        // Both type and handler must be non-empty. If either is missing, the parameter callback
        // gets error -1 and nothing is registered.
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(handler)) {
            JsCallbackInvoker.callJsCallback(
                webView,
                eventParams.mCallback,
                JsErrorResult(-1, "")
            )
            return
        }
        // The listener is registered before the success reply, so it is already in place when the
        // page learns the call succeeded.
        communication.addListening(eventParams)
        JsCallbackInvoker.callJsCallback(webView, eventParams.mCallback, JsSuccessResult())
    }

}
