/*
 * Holds web views under weak references keyed by id. The first registration for an id wins, and
 * unregister removes the entry.
 */
package app.webview3

import com.kwai.yoda.kernel.container.YodaWebView
import java.lang.ref.WeakReference

object WebViewRegistry {
    
    private val webViews = mutableMapOf<String, WeakReference<YodaWebView>>()
    
    fun register(webViewId: String, webView: YodaWebView) {
        // An existing id is never replaced, even when its referenced view has already been
        // collected.
        if (webViews.containsKey(webViewId)) {
            return
        }
        webViews[webViewId] = WeakReference(webView)
    }
    
    fun unregister(webViewId: String) {
        webViews.remove(webViewId)
    }
}
