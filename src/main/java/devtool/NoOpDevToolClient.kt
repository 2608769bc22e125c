/*
 * Implements DevSollaRix with no working dev tool. request fails through an error Observable
 * carrying YodaException code 125002, and createClient yields no WebViewHandler. The remaining
 * calls either do nothing or first let PatchProxy take over; when PatchProxy declines, they still
 * have no effect.
 */
package devtool

import com.google.gson.JsonObject
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.yoda.kernel.YodaException
import com.kwai.yoda.kernel.container.YodaWebView
import com.kwai.yoda.kernel.dev.DevToolClientEvent
import devtool.bridge.DevSollaRix
import devtool.bridge.InvokeResponse
import devtool.bridge.WebViewHandler
import io.reactivex.Observable
import org.json.JSONObject
import response.ApiResponse

/**
 * DevSollaRix that does nothing. It reports disabled and disconnected and has no session or url.
 * Every observe method and sendCommand returns null rather than an empty Observable, so callers
 * must null-check.
 */
class NoOpDevToolClient : DevSollaRix() {
  override fun getSessionId(): String? = null

  override fun isEnabled(): Boolean = false

  override fun isConnected(): Boolean = false

  override fun getUrl(): String? = null

  override fun request(
    ip: String,
    port: String,
    wsAddressPrefix: String
  ): Observable<ApiResponse<*>> {
    // PatchProxy may return a replacement Observable; getting the PatchProxyResult class object
    // back means none was given, so the default below runs.
    run {
      val __cachedResult = PatchProxy.applyThreeRefs(ip, port, wsAddressPrefix, this, NoOpDevToolClient::class.java, "1")
      if (__cachedResult != PatchProxyResult::class.java) return __cachedResult as Observable<ApiResponse<*>>
    }
    // Observable.error reports the failure to each subscriber instead of throwing here, and ip,
    // port and wsAddressPrefix are not used.
    return Observable.error(YodaException(125002, "Dev tool is not support for this apk"))
  }

  override fun createClient(webView: YodaWebView): WebViewHandler? {
    run {
      val __cachedResult = PatchProxy.applyOneRefs(webView, this, NoOpDevToolClient::class.java, "6")
      if (__cachedResult != PatchProxyResult::class.java) return __cachedResult as WebViewHandler?
    }
    // Callers get no WebViewHandler for the YodaWebView and must cope with null.
    return null
  }

  /**
   * start, reset, stop, setLevel, flush and setTimeout have empty bodies with no PatchProxy check.
   */
  override fun start(): Unit {
  }

  override fun reset(): Unit {
  }

  override fun dispatchEvent(event: DevToolClientEvent): Unit {
    // A true result means PatchProxy handled the event; false also ends the method with no effect.
    if (PatchProxy.applyVoidOneRefs(event, this, NoOpDevToolClient::class.java, "3")) return;
  }

  override fun stop() {
  }

  override fun setLevel(level: Int) {
  }

  override fun postEvent(event: DevToolClientEvent): Unit {
    if (PatchProxy.applyVoidOneRefs(event, this, NoOpDevToolClient::class.java, "2")) return;
  }

  override fun flush() {
  }

  override fun setListener(msg: InvokeResponse): Unit {
    if (PatchProxy.applyVoidOneRefs(msg, this, NoOpDevToolClient::class.java, "4")) return;
  }

  override fun observeEvents(): Observable<ApiResponse<*>>? = null

  override fun sendCommand(obj: JsonObject?): Observable<JSONObject>? = null

  override fun setUserAgent(webViewId: String): Unit {
    if (PatchProxy.applyVoidOneRefs(webViewId, this, NoOpDevToolClient::class.java, "5")) return;
  }

  override fun setTimeout(timeout: Long) {
  }

  override fun observeConsole(): Observable<JSONObject>? = null

  override fun observeLogs(): Observable<JSONObject>? = null

  override fun observeMessages(): Observable<JSONObject>? = null

  override fun observeNetwork(): Observable<JSONObject>? = null
}
