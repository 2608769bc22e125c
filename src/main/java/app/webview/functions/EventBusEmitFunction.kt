/*
 * Forwards the parsed request object to the default EventBus so that native subscribers for that
 * parameter type receive it. It then reports success to the page's callback.
 */
package app.webview.functions

import com.kuaishou.merchant.core.webview.bridge.JsCallbackInvoker
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsEmitParams
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsSuccessResult
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.function.BridgeFunction
import org.greenrobot.eventbus.EventBus
import json.JsonUtils

class EventBusEmitFunction : BridgeFunction() {
    override fun handler(
        webView: YodaBaseWebView,
        nameSpace: String?,
        command: String?,
        params: String?,
        callbackId: String?
    ) {
        // Parameters that fail to parse end the call silently: nothing is posted and no callback
        // of any kind is sent.
        val emitParams = JsonUtils.fromJson(params, JsEmitParams::class.java) ?: return
        EventBus.getDefault().post(emitParams)
        JsCallbackInvoker.callJsCallback(webView, emitParams.mCallback, JsSuccessResult())
    }
}
