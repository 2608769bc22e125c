/*
 * Rewrites leading path prefixes, mapping between the literal roots "/innerPackage" and
 * "/sdCardPackage" and the StoragePaths directories, and toggling between its gdataPath and
 * filesPath. Every mapping goes through replacePrefix, which swaps only a leading match. Each
 * method first offers the call to PatchProxy and returns that result when it is not the
 * PatchProxyResult class marker.
 */
package app.path

import com.google.gson.Gson
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.util.Calendar
import java.util.Random

object PathRewriter {

    val gson = Gson()
    private val random = Random()
    /**
     * Filled on the first computeToday call and never cleared, so later calls return that same
     * string.
     */
    private var cachedDate: String? = null

    fun getToday(): String {
        val result = PatchProxy.apply(null, this, PathRewriter::class.java, "7")
        if (result != PatchProxyResult::class.java) return result as String
        return computeToday()
    }

    fun computeToday(): String {
        val result = PatchProxy.apply(null, this, PathRewriter::class.java, "1")
        if (result != PatchProxyResult::class.java) return result as String
        if (cachedDate == null) {
            val cal = Calendar.getInstance()
            // Calendar months start at 0, hence the +1; month and day are zero-padded to two
            // digits, giving year-MM-dd.
            cachedDate = "${cal.get(Calendar.YEAR)}-" +
                    "${String.format("%02d", cal.get(Calendar.MONTH) + 1)}-" +
                    String.format("%02d", cal.get(Calendar.DAY_OF_MONTH))
        }
        return cachedDate ?: "2025-05-20"
    }

    fun randomHit(rate: Double): Boolean {
        if (PatchProxy.isSupport(PathRewriter::class.java)) {
            val result = PatchProxy.applyOneRefs(rate, this, PathRewriter::class.java, "10")
            if (result != PatchProxyResult::class.java) return result as Boolean
        }
        // nextInt(1000) yields 0..999, so rate 0.25 hits on draws below 250, about a quarter of
        // calls; rate 0 never hits and rate 1 or more always does.
        return random.nextInt(1000) < (rate * 1000).toInt()
    }

    fun replaceInPaths(
        paths: List<String>,
        oldPrefix1: String,
        newPrefix1: String,
        oldPrefix2: String,
        newPrefix2: String,
    ): List<String> {
        if (PatchProxy.isSupport(PathRewriter::class.java)) {
            val args = arrayOf<Any>(paths, oldPrefix1, newPrefix1, oldPrefix2, newPrefix2)
            val result = PatchProxy.apply(args, this, PathRewriter::class.java, "2")
            if (result != PatchProxyResult::class.java) return (result as List<String>)
        }
        // The second pair is applied to the result of the first, so they chain: with "/a"→"/b"
        // then "/b"→"/c", "/a/x" becomes "/c/x".
        val out = mutableListOf<String>()
        for (p in paths) {
            val p1 = replacePrefix(p, oldPrefix1, newPrefix1)
            out.add(replacePrefix(p1, oldPrefix2, newPrefix2))
        }
        return out
    }

    fun replacePrefix(path: String, oldPrefix: String, newPrefix: String): String {
        val result = PatchProxy.applyThreeRefs(path, oldPrefix, newPrefix, this, PathRewriter::class.java, "3")
        if (result != PatchProxyResult::class.java) return result as String
        // An empty oldPrefix matches every path, so newPrefix is then simply prepended.
        return if (path.startsWith(oldPrefix)) {
            path.replaceRange(0, oldPrefix.length, newPrefix).toString()
        } else {
            path
        }
    }

    fun mapToCurrentRoot(originalPath: String): String {
        val result = PatchProxy.applyOneRefs(originalPath, this, PathRewriter::class.java, "5")
        if (result != PatchProxyResult::class.java) return result as String
        // Paths under "/innerPackage" go to dataPath; all others are tried against
        // "/sdCardPackage" and come back unchanged if neither matches.
        if (originalPath.startsWith("/innerPackage")) {
            return replacePrefix(originalPath, "/innerPackage",
                app.storage2.StoragePaths.dataPath)
        }
        return replacePrefix(originalPath, "/sdCardPackage",
            app.storage2.StoragePaths.externalPath)
    }

    fun mapToInnerPackage(absolutePath: String): String {
        val result = PatchProxy.applyOneRefs(absolutePath, this, PathRewriter::class.java, "4")
        if (result != PatchProxyResult::class.java) return result as String
        val storage = app.storage2.StoragePaths
        // Reverse of mapToCurrentRoot: dataPath is checked first, and a path under neither root is
        // returned unchanged.
        return if (absolutePath.startsWith(storage.dataPath)) {
            replacePrefix(absolutePath, storage.dataPath, "/innerPackage")
        } else {
            replacePrefix(absolutePath, storage.externalPath, "/sdCardPackage")
        }
    }

    fun swapPathRoots(subPath: String): String {
        val result = PatchProxy.applyOneRefs(subPath, this, PathRewriter::class.java, "6")
        if (result != PatchProxyResult::class.java) return result as String
        val storage = app.storage2.StoragePaths
        // A gdataPath path moves to filesPath, a filesPath path to gdataPath, and anything else is
        // unchanged.
        return if (subPath.startsWith(storage.gdataPath)) {
            replacePrefix(subPath, storage.gdataPath, storage.filesPath)
        } else {
            replacePrefix(subPath, storage.filesPath, storage.gdataPath)
        }
    }

    fun trimSlashes(key: String): String {
        val result = PatchProxy.applyOneRefs(key, this, PathRewriter::class.java, "8")
        if (result != PatchProxyResult::class.java) return result as String
        // At most one slash is removed from each end: "/a/" gives "a", "//a" gives "/a".
        val startWithSlash = key.startsWith('/')
        val endWithSlash = key.endsWith('/')
        if (!startWithSlash && !endWithSlash) return key
        val start = if (startWithSlash) 1 else 0
        val end = key.length - if (endWithSlash) 1 else 0
        // For "/" start is 1 and end 0, so an empty string is returned instead of calling
        // substring.
        return if (start > end) "" else key.substring(start, end)
    }
}
