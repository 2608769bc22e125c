/*
 * Base for per-WebView dev tool clients, with lifecycle hooks and a session factory that may
 * return null.
 */
package devtool.bridge

import com.kwai.yoda.kernel.container.YodaWebView

abstract class WebViewHandler(val webView: YodaWebView) {
  abstract fun start()

  abstract fun createSession(): DevToolListener?

  abstract fun pause()

  abstract fun stop()

  abstract fun resume()
}
