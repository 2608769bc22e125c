package stats

/**
 * Image requests counted by where they were answered, between two reports. [totalCount] is filled
 * only in the snapshot handed to a reader.
 */
data class ImageCacheStats(
    var requestCount: Int = 0,
    var prefetchRequestCount: Int = 0,
    var memoryCacheHitCount: Int = 0,
    var diskCacheHitCount: Int = 0,
    var networkFetchCount: Int = 0,
    var networkFailureCount: Int = 0,
    var cancelCount: Int = 0,
    var totalCount: Int = 0
) {
  /** Sets every counter back to 0. */
  fun reset() {
    requestCount = 0
    prefetchRequestCount = 0
    memoryCacheHitCount = 0
    diskCacheHitCount = 0
    networkFetchCount = 0
    networkFailureCount = 0
    cancelCount = 0
    totalCount = 0
  }
}
