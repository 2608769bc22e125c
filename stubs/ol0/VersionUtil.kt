// Share kit's version comparison (outside code): dotted versions compared segment by segment as numbers.
package ol0

object VersionUtil {
    /** Below 0 when [version1] is older than [version2], 0 when equal, above 0 when newer; a null version is the oldest. */
    @JvmStatic
    fun compareVersion(version1: String?, version2: String?): Int {
        if (version1 == null || version2 == null) {
            return if (version1 == version2) 0 else if (version1 == null) -1 else 1
        }
        val a = version1.split(".")
        val b = version2.split(".")
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            val y = b.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            if (x != y) return x.compareTo(y)
        }
        return 0
    }
}
