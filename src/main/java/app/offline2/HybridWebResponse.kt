/*
 * A WebResourceResponse that also records the requested url, whether it was served from cache, and
 * which cache type served it.
 */
package app.offline2

import com.kuaishou.webkit.WebResourceResponse
import java.io.InputStream

/**
 * 支持离线包的 WebResourceResponse 对象
 */
class HybridWebResponse(mimeType: String?, encoding: String?, inputStream: InputStream?) :
  WebResourceResponse(mimeType, encoding, inputStream) {

  @JvmField
  var fromCache: Boolean = false

  @JvmField
  var url: String = ""

  var cacheType: String = ""
}
