// KOP debug tools (outside code): their settings, set by the host app; the url handler opens an http(s) link scanned from a QR code.
package com.kwai.kop.debug

object KopDebug {

    /** What the host set up; the defaults have no url handler. */
    @JvmStatic
    var config: KopDebugConfig = KopDebugConfig()
}

class KopDebugConfig(var urlHandler: UrlHandler? = null)

fun interface UrlHandler {
    fun handle(url: String)
}
