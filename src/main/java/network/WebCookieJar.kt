/*
 * Connects OkHttp's cookie handling to the web view's CookieManager. Outgoing requests get cookies
 * built from YodaCookie lookups for their URL, and cookies from responses are written back into
 * CookieManager.
 */
package network

import com.kuaishou.webkit.CookieManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.yoda.kernel.cookie.YodaCookie
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class WebCookieJar : CookieJar {
  override fun loadForRequest(url: HttpUrl): List<Cookie> {
    val obj = PatchProxy.applyOneRefs(url, this, WebCookieJar::class.java, "2")
    if (obj != PatchProxyResult::class.java) {
      @Suppress("UNCHECKED_CAST")
      return obj as List<Cookie>
    }
    val host = url.host()
    val urlString = url.toString()
    // LinkedHashMap keeps first-seen order, and a later entry with the same name replaces the
    // earlier value.
    val cookieMap = LinkedHashMap<String, String?>()
    for (pair in YodaCookie.n(urlString)) {
      cookieMap[pair.first] = pair.second
    }
    // When YodaCookie.A is true for this URL, the YodaCookie.g entries are added on top and
    // replace any with the same name.
    if (YodaCookie.A(urlString)) {
      cookieMap.putAll(YodaCookie.g())
    }
    val cookies = ArrayList<Cookie>(cookieMap.size)
    for ((name, value) in cookieMap) {
      // Each cookie is scoped to the request host, and a null value becomes an empty string.
      cookies.add(Cookie.Builder().domain(host).name(name).value(value ?: "").build())
    }
    return cookies.toList()
  }

  override fun saveFromResponse(url: HttpUrl, list: List<Cookie>) {
    if (PatchProxy.applyVoidTwoRefs(url, list, this, WebCookieJar::class.java, "1")) {
      return
    }
    for (cookie in list) {
      // Each cookie is stored as its header-style string under the full request URL.
      CookieManager.getInstance().setCookie(url.toString(), cookie.toString())
    }
  }
}
