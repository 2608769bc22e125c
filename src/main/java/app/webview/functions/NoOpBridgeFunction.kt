package app.webview.functions

import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.function.BridgeFunction

/**
 * For commands the app accepts but has nothing to do for: the page gets success at once.
 */
class NoOpBridgeFunction : BridgeFunction() {
    override fun handler(
        webView: YodaBaseWebView,
        nameSpace: String?,
        command: String?,
        params: String?,
        callbackId: String?
    ) {
        callbackSuccess(webView, nameSpace, command, callbackId)
    }
}
