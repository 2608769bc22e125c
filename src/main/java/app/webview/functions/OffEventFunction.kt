/*
 * Parses the event params and passes them to the receiver's removeListening. Params that cannot be
 * parsed get error 125007 through the bridge callbackId. Otherwise the answer goes to the params'
 * mCallback and depends on removeListening's boolean result: success when it returns true,
 * JsErrorResult(-1, "") when it returns false.
 */
package app.webview.functions

import com.kuaishou.merchant.core.webview.bridge.JsCallbackInvoker
import com.kuaishou.merchant.core.webview.bridge.JsNativeEventCommunication
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsErrorResult
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsEventParams
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsSuccessResult
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.function.BridgeFunction
import json.JsonUtils

/**
 * Stops listening: the counterpart of [NativeEmitFunction]'s "on", on the same receiver.
 */
class OffEventFunction(val communication: JsNativeEventCommunication) : BridgeFunction() {
    override fun handler(
        webView: YodaBaseWebView,
        nameSpace: String?,
        command: String?,
        params: String?,
        callbackId: String?
    ) {
        val eventParams = JsonUtils.fromJson(params, JsEventParams::class.java)
        if (eventParams == null) {
            callbackError(webView, nameSpace, command, 125007, "param invalid", callbackId)
            return
        }
        // A false return is reported to the page rather than ignored.
        if (communication.removeListening(eventParams)) {
            JsCallbackInvoker.callJsCallback(webView, eventParams.mCallback, JsSuccessResult())
        } else {
            JsCallbackInvoker.callJsCallback(webView, eventParams.mCallback, JsErrorResult(-1, ""))
        }
    }
}
