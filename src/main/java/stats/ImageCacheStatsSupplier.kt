package stats

/** Hands out the image cache counters gathered so far, to [listener], and starts a new count. */
interface ImageCacheStatsSupplier {
  fun get(listener: (ImageCacheStats) -> Unit)
}
