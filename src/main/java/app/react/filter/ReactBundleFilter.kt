/*
 * Remembers the React bundle cache keys seen during the process and recognizes React root paths by
 * length and text. Recorded keys sit in a ConcurrentHashMap and are never removed.
 */
package app.react.filter

import app.collections.StringUtils2
import app.storage2.DiskCacheConfigManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.util.concurrent.ConcurrentHashMap

object ReactBundleFilter {

    /**
     * Read once, from the path config of the first isKeyRecorded call; later calls reuse it
     * whatever path they pass.
     */
    private var reactBundleFlag: Boolean? = null
    private val checkedKeys = ConcurrentHashMap<String, Boolean>()

    fun isReactRootPath(rootPath: String): Boolean {
        val patchResult = PatchProxy.applyOneRefs(rootPath, this, ReactBundleFilter::class.java, "2")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as Boolean
        }

        return (rootPath.length == 122 || rootPath.length == 118) && StringUtils2.matchesText(rootPath, "kds_react", false)
    }

    // Returns whether the key was seen before; keys are only tracked while the path config flag is on.
    fun isKeyRecorded(path: String, key: String): Boolean {
        val patchResult = PatchProxy.applyTwoRefs(path, key, this, ReactBundleFilter::class.java, "1")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as Boolean
        }

        if (reactBundleFlag == null) {
            reactBundleFlag = DiskCacheConfigManager.getPathConfig(path).enabled
        }
        if (reactBundleFlag == true) {
            var result: Boolean = checkedKeys.containsKey(key)
            // For example, the first call with key "a" stores it and returns false, and every
            // later call with "a" returns true.
            if (!result) {
                checkedKeys[key] = true
            }
            return result
        }

        return false
    }
}
