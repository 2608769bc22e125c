/*
 * Keeps preloaded responses in memory, one LRU cache per request path, and returns each with a
 * status code. getResponse checks an entry's age against that entry's own timeout and drops the
 * entry once it has expired. getResponseByType builds on getResponse and also checks that the
 * cached model fits the requested class. clearCache empties the cache for one path. Ages are
 * measured with SystemClock.elapsedRealtime, so the stored cacheTime is only meaningful if it was
 * taken from that same clock.
 */
package com.kuaishou.merchant.preload.net.cache

import android.os.SystemClock
import android.util.LruCache
import android.util.Pair
import app.cache2.CacheResponse
import app.cache2.ResponseStatus
import app.request.RequestKey
import merchant.preload.PreloadManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

object PreloadCache {
    private const val MAX_CACHE_SIZE = 5
    private const val MILLIS_PER_SECOND = 1000L
    private const val TAG = "PreloadCache"
    private val textCache: MutableMap<String?, String?> = HashMap()
    private val sizeCache: MutableMap<String?, Int?> = HashMap()
    /**
     * Created on first access. The concurrent map holds one LruCache per path, keyed by the path
     * in RequestKey.
     */
    private val responseCaches: Map<String, LruCache<RequestKey, CacheResponse>> by lazy {
        ConcurrentHashMap<String, LruCache<RequestKey, CacheResponse>>()
    }

    fun getResponse(requestKey: RequestKey): Pair<CacheResponse?, ResponseStatus?> {
        val patchProxyResult = PatchProxy.applyOneRefs(
            requestKey,
            this,
            PreloadCache::class.java,
            "3"
        )
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as Pair<CacheResponse?, ResponseStatus?>
        }
        // A path with no cache and a key missing from its path's cache both fall through to status
        // 0.
        val cacheResponse = responseCaches[requestKey.path]
        if (cacheResponse != null) {
            val cache = cacheResponse[requestKey]
            if (cache != null) {
                // Time elapsed since the response was cached, in milliseconds
                val cacheDuration = SystemClock.elapsedRealtime() - cache.cacheTime
                // An entry stays live only while its age is strictly below its timeout. Example:
                // cached at 10000 ms and read at 13500 ms with a 3000 ms timeout gives an age of
                // 3500, so the entry expires and reports 3 seconds, because integer division drops
                // the remainder.
                if (cacheDuration < cache.timeoutDuration) {
                    // Status 1: cached response is still valid
                    return Pair(cache, ResponseStatus(1))
                } else {
                    // Expired entries are removed on read, so a second lookup for the same key
                    // reports status 0 instead of 2.
                    responseCaches[requestKey.path]?.remove(requestKey)
                    val logger = PreloadManager.getPreloadLogger()
                    logger.i(
                        TAG, "getResponse path: " + requestKey.path + ", "
                                + "cache timeout "
                                + (SystemClock.elapsedRealtime() - cache.cacheTime) + ", duration: "
                                + cache.timeoutDuration
                    )
                    // Status 2: cached response timed out, with its age in seconds
                    return Pair(
                        null as CacheResponse?,
                        ResponseStatus(2, cacheDuration / MILLIS_PER_SECOND)
                    )
                }
            }
        }
        // Status 0: nothing cached for this key
        return Pair(
            null as CacheResponse?,
            ResponseStatus(0)
        )
    }

    fun <T> getResponseByType(
        requestKey: RequestKey,
        clazz: Class<T>
    ): Pair<T, ResponseStatus?> {
        val patchProxyResult = PatchProxy.applyTwoRefs(
            requestKey,
            clazz,
            this,
            PreloadCache::class.java,
            "2"
        )
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as Pair<T, ResponseStatus?>
        }
        val pair = getResponse(requestKey)
        val cachedResponse = pair.first
        if (cachedResponse != null) {
            // isAssignableFrom also accepts subclasses of clazz. A mismatched entry is only
            // reported, not removed, so it stays in the cache.
            if (clazz.isAssignableFrom(cachedResponse.responseModel.javaClass)) {
                return Pair(cachedResponse.responseModel as T, pair.second)
            } else {
                val logger = PreloadManager.getPreloadLogger()
                logger.i(
                    TAG, "getResponseByType path: " + requestKey.path + ", "
                            + "type error, clazz: " + clazz
                )
                // Status 3: cached response has a different type than requested
                return Pair(null as T, ResponseStatus(3))
            }
        }
        // With no usable entry, the first value is null and the status from getResponse is passed
        // through unchanged.
        return Pair(null as T, pair.second)
    }

    fun clearCache(path: String) {
        if (PatchProxy.applyVoidOneRefs(path, this, PreloadCache::class.java, "8")) return
        val cacheResponse = responseCaches[path]
        // evictAll empties the path's cache but leaves it in the map. An unknown path does
        // nothing.
        cacheResponse?.evictAll()
    }
}
