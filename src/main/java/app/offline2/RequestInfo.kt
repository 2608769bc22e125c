package app.offline2

import android.net.Uri

/**
 * A resource request of a web page as the container hands it on: its url, method and headers, and
 * the cache config of the page that made it.
 */
class RequestInfo(
  val url: Uri?,
  val method: String?,
  val requestHeaders: Map<String, String>?,
  val config: Config?
) {

  /**
   * cacheType true: the url is fetched as scheme, host, path and query only, so that requests
   * differing in fragment or user info share one cached response.
   */
  class Config(val cacheType: Boolean?)
}
