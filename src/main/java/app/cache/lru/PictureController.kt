package app.cache.lru

/**
 * Statistics of one cache path, as CacheStaticsStore.collectStats counts them from its entries.
 *
 * @param availableFreeSize entries with a file count whose file is present and not empty
 * @param emptySize entries with a file count whose file is missing or empty
 * @param usedPercentage entries with a max size whose file is present and not empty
 * @param usedFreePercentage entries with a max size whose file is missing or empty
 * @param totalSize bytes of the entries with a max size whose file is missing or empty
 * @param cacheSize bytes of the entries with a max size whose file is present and not empty
 * @param availableTotalSize entries whose file is present and not empty
 */
data class PictureController(
    val availableFreeSize: Int,
    val emptySize: Int,
    val usedPercentage: Int,
    val usedFreePercentage: Int,
    val totalSize: Long,
    val cacheSize: Long,
    val availableTotalSize: Int
) {
    /** The names DDCCacheManager reports them by: accessed keys carry a max size, missed keys a file count. */
    val sizeExisted: Long get() = cacheSize
    val sizeGone: Long get() = totalSize
    val accessKeysExisted: Int get() = usedPercentage
    val accessKeysGone: Int get() = usedFreePercentage
    val missKeysExisted: Int get() = availableFreeSize
    val missKeysGone: Int get() = emptySize
    val keyCount: Int get() = availableTotalSize
}
