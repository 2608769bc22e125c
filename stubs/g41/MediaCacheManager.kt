// Stand-in for the web container's media cache (images and videos its pages preload). This build
// keeps no such cache, so clearing it has nothing to remove.
package g41

object MediaCacheManager {
    @JvmStatic
    fun clearCache() {
    }
}
