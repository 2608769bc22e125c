package app.cache2

/**
 * Outcome of a preload cache lookup: [status] 0 when nothing was cached, 1 when a valid response
 * was found, 2 when the cached response had expired; [cacheAgeSeconds] is the expired entry's age.
 */
data class ResponseStatus @JvmOverloads constructor(
    val status: Int,
    val cacheAgeSeconds: Long = 0L
)
