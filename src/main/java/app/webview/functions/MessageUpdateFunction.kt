/*
 * Uses the activity the function was created with. When that activity is gone or finishing, the
 * page gets error 125002 and the result is not changed. Otherwise RESULT_OK is set first.
 */
package app.webview.functions

import android.app.Activity
import com.kuaishou.merchant.core.webview.bridge.JsCallbackInvoker
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsCallbackParams
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsSuccessResult
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.function.BridgeFunction
import json.JsonUtils
import java.lang.ref.WeakReference

/**
 * The page changed messages: the page's result becomes OK, so the screen that opened it reloads
 * its messages when the page closes.
 */
class MessageUpdateFunction(activity: Activity?) : BridgeFunction() {
    /**
     * A weak reference keeps this registered function from holding on to the activity after it is
     * destroyed.
     */
    private val activityRef = WeakReference<Activity?>(activity)

    override fun handler(
        webView: YodaBaseWebView,
        nameSpace: String?,
        command: String?,
        params: String?,
        callbackId: String?
    ) {
        val activity = activityRef.get()
        if (activity == null || activity.isFinishing) {
            callbackError(webView, nameSpace, command, 125002, "current page is finished", callbackId)
            return
        }
        activity.setResult(Activity.RESULT_OK)
        // The params are parsed only to find the callback name. Params that cannot be parsed still
        // leave the result set to OK.
        val bean = JsonUtils.fromJson(params, JsCallbackParams::class.java)
        JsCallbackInvoker.callJsCallback(webView, bean?.mCallback, JsSuccessResult())
    }
}
