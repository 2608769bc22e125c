// Stand-in for the web container's cookie manager: writes the app's cookies for a host into the
// system CookieManager and reads back the cookies stored for a url.
package com.kwai.yoda.kernel.cookie

import android.net.Uri
import android.webkit.CookieManager
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

class YodaCookie private constructor() {

    private val cookies = ConcurrentHashMap<String, String>()

    /** Sets a cookie that h() writes for each host; null removes it. */
    fun setCookie(name: String, value: String?) {
        if (value == null) cookies.remove(name) else cookies[name] = value
    }

    /** Removes every cookie from the system store. */
    fun E() {
        val manager = manager() ?: return
        manager.removeAllCookies(null)
        manager.flush()
    }

    /** Writes the app's cookies for the host; secure ones are sent over https only. */
    fun h(host: String, secure: Boolean) {
        val manager = manager() ?: return
        for ((name, value) in cookies) {
            manager.setCookie(host, "$name=$value; domain=$host; path=/" + if (secure) "; secure" else "")
        }
        manager.flush()
    }

    companion object {
        @JvmField
        val l = YodaCookie()

        private val hosts = CopyOnWriteArraySet<String>()

        private fun manager(): CookieManager? = try {
            CookieManager.getInstance()
        } catch (e: Throwable) {
            null // no WebView provider on this device
        }

        /** Takes the hosts that get the app's cookies: a host, or a collection of hosts. */
        @JvmStatic
        fun configure(hostConfig: Any?) {
            when (hostConfig) {
                is String -> hosts.add(hostConfig)
                is Collection<*> -> hostConfig.filterIsInstance<String>().forEach { hosts.add(it) }
            }
        }

        /** The cookies the system store holds for the url, as name/value pairs. */
        @JvmStatic
        fun n(url: String): List<Pair<String, String?>> {
            val raw = manager()?.getCookie(url) ?: return emptyList()
            return raw.split(';').mapNotNull { part ->
                val item = part.trim()
                if (item.isEmpty()) {
                    null
                } else {
                    val eq = item.indexOf('=')
                    if (eq < 0) Pair(item, null) else Pair(item.substring(0, eq), item.substring(eq + 1))
                }
            }
        }

        /** Whether the url's host is one that gets the app's cookies. */
        @JvmStatic
        fun A(url: String): Boolean {
            val host = Uri.parse(url).host ?: return false
            return hosts.any { host == it || host.endsWith(".$it") }
        }

        /** The app's cookies. */
        @JvmStatic
        fun g(): Map<String, String> = HashMap(l.cookies)
    }
}
