/*
 * Bridge context tied to one merchant web view. It reads the activity, context and current URL
 * from that web view, reports a fixed biz id, and registers an event sender that forwards events
 * back into the same web view.
 */
package app.webview5

import android.app.Activity
import android.content.Context
import com.kuaishou.merchant.core.webview.MerchantYodaWebView
import com.kuaishou.merchant.core.webview.WebViewCallbacks
import com.kwai.bridge.context.AbsBridgeContext
import com.kwai.yoda.event.d_2
import q61.JsonUtils
import store.BridgeEventSender

class MerchantBridgeContext(
    val webView: MerchantYodaWebView
) : AbsBridgeContext() {

    init {
        // The sender is registered during construction, so the service is ready as soon as the
        // context exists.
        putService(BridgeEventSender::class.java, object : BridgeEventSender {
            override fun sendEvent(type: String, data: Any) {
                d_2.m().j(webView, type, stringify(data))
            }
        })
    }

    override fun getActivity(): Activity? {
            return WebViewCallbacks.findActivity(webView)
        }

    override fun c(): String? {
        return webView.currentUrl
    }

    override fun getBizId(): String {
        return "h5"
    }

    override fun getContext(): Context? {
        return WebViewCallbacks.findActivity(webView)
    }

    /**
     * A String is passed on unchanged, null becomes an empty string, and any other value is
     * serialized to JSON.
     */
    private fun stringify(data: Any?) = when (data) {
        is String -> data
        null -> ""
        else -> JsonUtils.toJson(data)
    }
}
