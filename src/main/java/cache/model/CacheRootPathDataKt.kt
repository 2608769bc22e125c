/*
 * Copies a CacheRootPathData, replacing only its path and current cache size.
 */
package cache.model

import com.kwai.performance.fluency.dynamic.disk.cache.model.CacheRootPathData

/**
 * copy current CacheRootPathData with new path
 */
fun CacheRootPathData.withPath(
    newPath: String, currentCacheSize: Long
): CacheRootPathData {
  // Arguments are positional, so they follow the constructor's order; toMutableList gives the copy
  // its own list, though the entries in it are shared with the source.
  return CacheRootPathData(
      newPath,
      entryCount,
      totalUseSize,
      totalUseSizeNotExisted,
      currentCacheSize,
      reportDays,
      maxCacheSize,
      hitCount,
      missCount,
      missKeyCount,
      missKeyCountNotExisted,
      accessKeyCount,
      accessKeyCountNotExisted,
      keyCount,
      pathConfig,
      keyDataArray.toMutableList()
  )
}
