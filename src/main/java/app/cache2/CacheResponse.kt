/*
 * Data holder pairing a cached response object with its cache time and timeout duration.
 */
package app.cache2

data class CacheResponse(val responseModel: Any, val cacheTime: Long, val timeoutDuration: Long)
