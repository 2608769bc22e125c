/*
 * Parses the JSON params and rejects a missing or empty url with error 125007. The url then goes
 * to UrlRouter, and success is reported only after openUrl returns. If the router throws, the
 * exception is logged and the page gets error 412 with an empty message.
 */
package app.webview.functions

import app.log3.ShopErrorLog
import app.util.UrlRouter
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsNewMerchantPageConfigParams
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.function.BridgeFunction
import com.velbeno.utility.TextUtils
import json.JsonUtils

/**
 * 打开商家页面: the url goes through the app's router, so native pages open natively.
 */
class LoadUrlOnNewMerchantPageFunction : BridgeFunction() {
    override fun handler(
        webView: YodaBaseWebView,
        nameSpace: String?,
        command: String?,
        params: String?,
        callbackId: String?
    ) {
        // Params that fail to parse come back as null and are handled by the same invalid-param
        // error.
        val pageParams = JsonUtils.fromJson(params, JsNewMerchantPageConfigParams::class.java)
        if (pageParams == null || TextUtils.isEmpty(pageParams.mUrl)) {
            callbackError(webView, nameSpace, command, 125007, "param invalid", callbackId)
            return
        }
        try {
            UrlRouter.openUrl(pageParams.mUrl)
        } catch (e: Exception) {
            ShopErrorLog.logMessage("loadUrlOnNewMerchantPage", "loadUrlOnNewMerchantPageError $e")
            callbackError(webView, nameSpace, command, 412, "", callbackId)
            return
        }
        callbackSuccess(webView, nameSpace, command, callbackId)
    }
}
