package com.kwai.yoda.cache

import android.os.Build
import androidx.annotation.RequiresApi
import app.offline2.HybridWebResponse
import app.offline2.RequestInfo

/**
 * One cached response of a web page's resource request: the request it answers, and the content
 * type and headers parsed from the response. Subclasses name their cache type, decide whether the
 * response may be cached and for how long it stays fresh.
 */
abstract class CacheEntry(val request: RequestInfo, val url: String, val statusCode: Int) {

    /** The headers the page sent with the request; none gives an empty map. */
    val requestHeaders: Map<String, String> = request.requestHeaders ?: emptyMap()

    /** The cache rule that applies to this entry; see [CacheInfo]. */
    val cacheInfo: CacheInfo = CacheInfo()

    /** When the entry was made, in milliseconds. */
    val now: Long = System.currentTimeMillis()

    /** The response's mime type, once parsed. */
    var contentType: String? = null
        private set

    var encoding: String? = null
        private set

    var responseHeaders: Map<String, String>? = null
        private set

    /** True once the entry was released; a released entry is no longer served. */
    var released: Boolean = false
        private set

    abstract fun getCacheType(): String

    abstract fun isCacheable(isStrict: Boolean): Boolean

    /** How long the response stays fresh. */
    abstract fun getFreshnessLifetime(): Long

    /** Takes the content type, encoding and headers of the response; returns this entry. */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    open fun parseResponse(response: HybridWebResponse): CacheEntry {
        contentType = response.mimeType
        encoding = response.encoding
        responseHeaders = response.responseHeaders
        return this
    }

    /** Drops what the entry holds of its response; a second call does nothing more. */
    open fun release() {
        released = true
        responseHeaders = null
    }

    /** The cache rule matched for the entry's url, if any. */
    class CacheInfo {
        var cacheRule: CacheRule? = null

        /** Freshness bounds of a rule, in the units the entry's lifetime is given in. */
        class CacheRule(val maxAge: Long?, val minAge: Long?)
    }
}
