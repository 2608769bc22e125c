/*
 * Holds a single process-wide CacheFileResolver; it stays null until set, and setManager replaces
 * it.
 */
package cache2

import com.kwai.robust.PatchProxy

object CacheFileResolverHolder {
    @JvmField
    var manager: CacheFileResolver? = null

    fun setManager(manager: CacheFileResolver) {
        if (PatchProxy.applyVoidOneRefs(manager, this, CacheFileResolverHolder::class.java, "1")) return
        this.manager = manager
    }
}
