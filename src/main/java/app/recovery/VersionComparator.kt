package app.recovery

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * Compares version strings by splitting on "." and comparing
 * each numeric component.
 *
 * Non-numeric components are silently stripped before comparison.
 */
object VersionComparator {

  /**
   * Compares two version strings.
   *
   * Splits both strings by "." and compares each numeric component
   * sequentially until a difference is found.
   *
   * @param current The first version string.
   * @param target The second version string.
   * @return -1 if current < target, 1 if current > target, otherwise 0.
   */
  fun compareVersions(current: String, target: String): Int {
    val o = PatchProxy.applyTwoRefs(current, target, this, VersionComparator::class.java, "1")
    if (o != PatchProxyResult::class.java) return (o as Number).toInt()
    // Non-numeric parts are dropped and later parts shift left. "1.a.2" becomes [1, 2].
    val parts1 = current.split(".").mapNotNull { it.toIntOrNull() }.toIntArray()
    val parts2 = target.split(".").mapNotNull { it.toIntOrNull() }.toIntArray()
    // Missing trailing parts count as 0, so "1.2" against "1.2.5" returns -1.
    for (i in 0 until maxOf(parts1.size, parts2.size)) {
      val v1 = parts1.getOrElse(i) { 0 }
      val v2 = parts2.getOrElse(i) { 0 }
      if (v1 != v2) return if (v1 > v2) 1 else -1
    }
    return 0
  }
}
