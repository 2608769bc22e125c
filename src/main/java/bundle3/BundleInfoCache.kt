/*
 * Process-wide map, backed by a ConcurrentHashMap, from bundle id to BundleInfo; putBundle keeps
 * an existing entry unless the version differs.
 */
package bundle3

import bundleinfo.BundleInfo
import java.util.concurrent.ConcurrentHashMap

object BundleInfoCache {

    private val bundles = ConcurrentHashMap<String, BundleInfo>()
    
    fun clear() {
        bundles.clear()
    }
    
    fun getBundle(bundleId: String): BundleInfo? {
        return bundles[bundleId]
    }

    fun putBundle(bundleInfo: BundleInfo) {
        val e = bundles[bundleInfo.mBundleId]
        // Only replace the cached entry when its version changed
        if (e === null || e.version != bundleInfo.version) {
            // An equal version keeps the old object even if its other fields differ.
            bundles[bundleInfo.mBundleId] = bundleInfo
        }
    }
    
    fun removeBundle(bundleId: String) {
        bundles.remove(bundleId)
    }
}
