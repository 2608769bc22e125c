/*
 * Process-wide holder for one dev tool. Every query and dispatch forwards to the installed tool
 * and falls back to null, false or a no-op when none is installed. installTool takes effect only
 * on the first call, and later calls return without replacing the tool.
 */
package devtool.bridge

import com.kwai.yoda.kernel.YodaException
import com.kwai.yoda.kernel.container.YodaWebView
import com.kwai.yoda.kernel.dev.DevToolClientEvent
import response.ApiResponse
import io.reactivex.Observable

object DevToolManager {
  var initialized = false
  var tool: DevSollaRix? = null

  fun connect(ip: String, port: String, wsAddressPrefix: String): Observable<ApiResponse<*>> =
    tool?.request(ip, port, wsAddressPrefix) ?: Observable.error<ApiResponse<*>>(YodaException(125013, "The dev tool is disabled"))

  fun createWebViewHandler(webView: YodaWebView) = tool?.createClient(webView)

  fun getServerUrl() = tool?.url
  fun getSessionId() = tool?.getSessionId()

  fun installTool(tool: DevSollaRix) {
    if (initialized) {
      return
    }

    this.tool = tool
    this.initialized = true
  }

  /**
   * isEnabled reports the tool's connection state, while isRecording reports the tool's isEnabled
   * flag.
   */
  fun isEnabled() = tool?.isConnected ?: false
  fun isRecording() = tool?.isEnabled ?: false
  fun dispatchClientEvent(event: DevToolClientEvent) { tool?.dispatchEvent(event) }
  fun dispatchServerEvent(event: DevToolClientEvent) { tool?.postEvent(event) }
  fun removeWebView(webViewId: String) { tool?.setUserAgent(webViewId) }
}
