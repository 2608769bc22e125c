/*
 * Keeps one named crop size that adapts to the sizes reported for it. Each updateSize call counts
 * the reported size in sizeCounts. When the report differs from the current crop size, the call
 * copies the most frequently counted size into cropSize through mostFrequentSize. Only ruleName
 * and cropSize are serialized, so the counts start over whenever a rule is rebuilt from JSON.
 */
package app.dranebex

import androidx.annotation.RestrictTo
import com.google.gson.annotations.SerializedName
import com.kuaishou.evroza.imagepreloader.config.CropSize
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.util.concurrent.ConcurrentHashMap

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class CropRule(@SerializedName(value = "ruleName") val ruleName: String,
               @SerializedName(value = "cropSize") var cropSize: CropSize) {
    // How often each reported size has been seen; not persisted.
    @Transient
    var sizeCounts = ConcurrentHashMap<CropSize, Int>()

    /**
     * Scans the counts and returns the size with the highest count, or null when nothing has been
     * counted; because the test is strictly greater-than, a tie keeps whichever size the map's
     * iteration reached first.
     */
    fun mostFrequentSize(): CropSize? {
        // Robust hotfix hook: a patched result replaces the method body.
        val result = PatchProxy.apply(null, this, CropRule::class.java, "4")
        if (result !== PatchProxyResult::class.java) {
            return result as CropSize?
        }
        var maxSize: CropSize? = null
        var maxCount: Int? = null
        for ((size, count) in sizeCounts) {
            if (maxCount == null || count > maxCount) {
                maxCount = count
                maxSize = size
            }
        }
        return maxSize
    }

    val hasCropSize: Boolean
        get() {
            val result = PatchProxy.apply(null, this, CropRule::class.java, "2")
            if (result !== PatchProxyResult::class.java) {
                return result as Boolean
            }
            return cropSize != null && (cropSize!!.width > 0 || cropSize!!.height > 0)
        }

    /**
     * Counts the reported size and returns false only when it already equals the current crop size;
     * otherwise the crop size is moved to the most frequently reported size.
     */
    @Synchronized
    fun updateSize(width: Int, height: Int): Boolean {
        if (PatchProxy.isSupport(CropRule::class.java)) {
            val result = PatchProxy.applyTwoRefs(width, height, this, CropRule::class.java, "3")
            if (result !== PatchProxyResult::class.java) {
                return result as Boolean
            }
        }
        val size = CropSize(width, height)
        // Gson builds this class without running its constructor, since there is no no-argument
        // one, so a rule read from JSON has no counts map until this point.
        if (sizeCounts == null) {
            sizeCounts = ConcurrentHashMap()
        }
        if (sizeCounts.containsKey(size)) {
            sizeCounts[size] = sizeCounts[size]!!.plus(1)
        } else {
            sizeCounts[size] = 1
        }
        if (cropSize == null) {
            cropSize = size
            return true
        } else if (cropSize!!.width == width && cropSize!!.height == height) {
            return false
        } else {
            // The existing CropSize object is overwritten in place, and true is returned even if
            // nothing moves: with counts {100x50: 3, 80x40: 1}, crop 100x50 and a report of 80x40,
            // the crop stays 100x50.
            val mostFrequent = mostFrequentSize()
            if (mostFrequent != null) {
                cropSize!!.width = mostFrequent.width
                cropSize!!.height = mostFrequent.height
            }
        }
        return true
    }
}
