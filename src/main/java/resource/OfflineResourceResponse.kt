package resource

import com.kuaishou.webkit.WebResourceResponse
import java.io.InputStream

/**
 * A resource response served from a local file instead of the network.
 */
class OfflineResourceResponse(mimeType: String?, encoding: String?, inputStream: InputStream?) :
  WebResourceResponse(mimeType, encoding, inputStream)
