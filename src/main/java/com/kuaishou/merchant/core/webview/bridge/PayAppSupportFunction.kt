/*
 * Tells a page whether a named pay app can be used. It first checks that the hosting activity is
 * alive and that the params parse. It then asks PayManager about the identifier and calls the page
 * back with either a success result or an error result with code 432.
 */
package com.kuaishou.merchant.core.webview.bridge

import android.annotation.SuppressLint
import android.app.Activity
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsErrorResult
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.bridge.YodaException
import com.kwai.yoda.function.b_2
import com.velbeno.gateway.pay.api.PayManager
import com.velbeno.gateway.pay.params.webview.JsAppIdentifierParams
import com.velbeno.gateway.pay.params.webview.JsSuccessResult
import com.velbeno.utility.TextUtils
import app.log3.ShopCodebaseLog
import utils.JsonUtils
import java.lang.ref.WeakReference
import java.util.Locale

class PayAppSupportFunction(activity: Activity?) : b_2() {
    /**
     * Held weakly so this function does not keep a closed activity alive. A cleared reference is
     * handled the same way as a finishing activity.
     */
    @JvmField
    val activityRef: WeakReference<Activity?> = WeakReference(activity)

    @SuppressLint("CheckResult")
    @Throws(YodaException::class)
    override fun handler(
        webView: YodaBaseWebView?,
        nameSpace: String?,
        command: String?,
        params: String?,
        callback: String?
    ) {
        val activity = activityRef.get()
        // Code 125002 is passed to h when the activity is gone or finishing, before params are
        // parsed.
        if (activity == null || activity.isFinishing) {
            h(
                webView,
                nameSpace,
                command,
                125002,
                "current page is finished",
                callback
            )
            return
        }
        // A parse failure is passed to h with code -1 and "params is null".
        val isAppParams =
            JsonUtils.fromJson(params, JsAppIdentifierParams::class.java)
        if (isAppParams == null) {
            ShopCodebaseLog.debug("HasImportSdkFunction: ", "params is null")
            h(
                webView, nameSpace, command, -1,
                "params is null", callback
            )
            return
        }
        val isSupport = isPaySupported(isAppParams.mIdentifier)
        if (isSupport) {
            // Both outcomes go to the same mCallback; only the result object differs.
            JsCallbackInvoker.callJsCallback(
                webView!!, isAppParams.mCallback, JsSuccessResult()
            )
        } else {
            JsCallbackInvoker.callJsCallback(
                webView!!, isAppParams.mCallback,
                JsErrorResult(432, "")
            )
        }
    }

    /**
     * Whether the pay app named by [identifier] ("alipay", "wechat" or "union_pay",
     * case-insensitive) is supported.
     */
    fun isPaySupported(identifier: String): Boolean {
        // A true TextUtils.k(identifier) gives false. Otherwise Locale.ROOT lowercasing makes
        // "AliPay" match "alipay" on any device locale, and unknown names fall through to false.
        if (TextUtils.k(identifier)) return false
        when (identifier.lowercase(Locale.ROOT)) {
            "alipay" -> return PayManager.getInstance().isSupportAlipay()
            "wechat" -> return PayManager.getInstance().isSupportWechatPay()
            "union_pay" -> return PayManager.getInstance().isSupportUnionPay()
        }
        return false
    }
}
