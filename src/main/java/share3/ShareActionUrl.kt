/*
 * Wraps an action URL string, parsed once into a Uri, and answers which share target it names and
 * which query values it carries.
 */
package share3

import android.net.Uri

class ShareActionUrl(val actionUrl: String) {
  companion object ShareActionUrlCompanion {
    const val SCHEME = "kwaishare"
    const val SHARE_ANY_HOST = "shareAny"
  }

  private val uri: Uri = Uri.parse(actionUrl)

  fun isShareAny(): Boolean {
    return uri.authority == SHARE_ANY_HOST
  }

  fun getShareAnyTarget(): String? {
    return uri.authority?.let {
      if (it == SHARE_ANY_HOST) null
      else it
    } ?: uri.pathSegments?.let { it.firstOrNull() }
  }

  fun getAuthorityAndPath(): String? {
    return uri.authority?.let { it + uri.path }
  }

  fun getQueryParameter(key: String): String? {
    return uri.getQueryParameter(key)
  }

  fun getUrlParameter(): String? {
    return getQueryParameter("url")
  }

  fun getJsChannel(): String? {
    return getQueryParameter("jsChannel")
  }
}
