package com.kuaishou.merchant.core.webview

import android.net.Uri

/**
 * Reads a web page's layout type from its url ("layoutType" query parameter): "1" and "3" are
 * pages under a black status bar with no top bar, "2" a white status bar, "4" a full-screen page
 * under a transparent status bar. Null when the url has none.
 */
object WebUrlTools {
    private const val KEY_LAYOUT_TYPE = "layoutType"

    @JvmStatic
    fun getStatusBarMode(url: String?): String? = layoutType(url)

    @JvmStatic
    fun urlType(url: String?): String? = layoutType(url)

    private fun layoutType(url: String?): String? {
        if (url.isNullOrEmpty()) {
            return null
        }
        return try {
            Uri.parse(url).getQueryParameter(KEY_LAYOUT_TYPE)
        } catch (e: Exception) {
            // Opaque urls (mailto:, data:) have no query parameters.
            null
        }
    }
}
