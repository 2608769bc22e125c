package app.kxb

import kotlin.math.min

/**
 * 比较两个版本号， 例如 "2" > "1.0.9", "1.1.0" = "1.1", "1.1.2" > "1.1.1", "2.0.1" < "2.1.0"
 *
 * @return -1: version1 小于 version2
 * 0: version1 等于 version2
 * 1: version1 大于 version2
 */
fun compareVersions(version1: String?, version2: String?): Int {
    // A null version ranks below any version, and two nulls compare equal.
    if (version1 == null && version2 != null) {
        return -1
    }
    if (version1 != null && version2 == null) {
        return 1
    }
    if (version1 == null && version2 == null) {
        return 0
    }
    // Segments compare as numbers, so "1.10" > "1.9". A segment that is not an integer makes toInt
    // throw.
    val k1s = version1!!.split(".")
    val k2s = version2!!.split(".")
    val minLen = min(k1s.size, k2s.size)
    var i = 0
    while (i < minLen) {
        val k1 = k1s[i].toInt()
        val k2 = k2s[i].toInt()
        if (k1 < k2) {
            return -1
        }
        if (k1 > k2) {
            return 1
        }
        i++
    }
    // After an equal shared prefix, the longer version wins unless all its remaining segments are 0:
    // "1.1.0" = "1.1".
    if (k1s.size > minLen) {
        return if (k1s.drop(minLen).all { it.toInt() == 0 }) 0 else 1
    }
    return if (k2s.size > minLen) {
        if (k2s.drop(minLen).all { it.toInt() == 0 }) 0 else -1
    } else 0
}
