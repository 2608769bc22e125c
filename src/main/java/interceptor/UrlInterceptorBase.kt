package interceptor

import com.kwai.yoda.bridge.YodaBaseWebView
import resource.OfflineResourceResponse
import resource.Request

/**
 * Base of the web container's request interceptors: each may answer a resource request of the page
 * with a local response. The base answers none, so the request goes to the network.
 */
abstract class UrlInterceptorBase {

  open fun shouldInterceptRequest(request: Request, webView: YodaBaseWebView?): OfflineResourceResponse? = null
}
