// Yoda web container (outside code): checks a page url (after decoding) for common script-injection patterns.
package com.kwai.yoda.secure.xss

import java.net.URLDecoder
import java.util.Locale

object XssManager {

    private val PATTERNS = listOf(
        Regex("<\\s*script"),
        Regex("javascript\\s*:"),
        Regex("vbscript\\s*:"),
        Regex("on(error|load|click|mouseover|focus)\\s*="),
        Regex("<\\s*iframe"),
        Regex("<\\s*img[^>]*\\ssrc\\s*="),
        Regex("document\\.(cookie|write)"),
        Regex("eval\\s*\\(")
    )

    /** Null for empty content; otherwise whether (and which) pattern occurs in it. */
    @JvmStatic
    fun checkXss(content: String?): XSSCheckInfo? {
        if (content.isNullOrEmpty()) return null
        val decoded = try {
            URLDecoder.decode(content, "UTF-8")
        } catch (e: IllegalArgumentException) {
            content
        }.lowercase(Locale.ROOT)
        val match = PATTERNS.firstOrNull { it.containsMatchIn(decoded) }
        return XSSCheckInfo(match != null, match?.pattern)
    }
}
