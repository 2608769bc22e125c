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
        val type = eventParams.getMType()
        val handler = eventParams.getMHandler()
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(handler)) {
            JsCallbackInvoker.callJsCallback(
                webView,
                eventParams.getMCallback(),
                JsErrorResult(-1, "")
            )
            return
        }
        communication.handleEvent(eventParams)
        JsCallbackInvoker.callJsCallback(webView, eventParams.getMCallback(), JsSuccessResult())
    }

}
