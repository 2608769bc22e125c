/*
 * Copies text sent by the page onto the system clipboard and reports the outcome to the callback
 * named in the parameters. A payload that fails to parse is rejected through the bridge's error
 * channel with code 125007 before the clipboard is touched.
 */
package app.webview.functions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.kuaishou.merchant.core.App
import com.kuaishou.merchant.core.webview.bridge.JsCallbackInvoker
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsErrorResult
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsSetClipBoardParams
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsSuccessResult
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.function.BridgeFunction
import json.JsonUtils

class SetClipboardFunction : BridgeFunction() {
    override fun handler(
        webView: YodaBaseWebView,
        nameSpace: String,
        command: String,
        params: String,
        callbackId: String
    ) {
        val paramsBean = JsonUtils.fromJson(params, JsSetClipBoardParams::class.java)
            ?: return callbackError(webView, nameSpace, command, 125007, "param invalid", callbackId)
        val context = App.instance.application!!
        val clipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("", paramsBean.mText))
            // Replies go to paramsBean.mCallBack, the callback name carried in the parameters, not
            // to callbackId.
            JsCallbackInvoker.callJsCallback(webView, paramsBean.mCallBack, JsSuccessResult())
        } else {
            JsCallbackInvoker.callJsCallback(
                webView,
                paramsBean.mCallBack,
                JsErrorResult(412, "")
            )
        }
    }

}
