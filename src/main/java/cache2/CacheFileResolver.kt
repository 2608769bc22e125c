/*
 * Contract that maps a root path, key, mode and entry flag to a cache File, or to null.
 */
package cache2

import java.io.File

interface CacheFileResolver {
    fun resolve(rootPath: String, key: String, mode: String, isMinCacheEntry: Boolean): File?
}
