package app.recovery

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.soc.arch.rubas.base.Rubas
import com.kwai.soc.arch.rubas.core.internal.core.MisarenRule
import misaren.api.MisarenEventTask

/**
 * Resolves dimension values for misaren rule events and computes dimension hashes.
 *
 * Rubas rules define dimensions as key-value pairs where the value can reference
 * an identity name (looked up from [Rubas.getIdentities]) or an extra key
 * from the session's extras map. This object resolves those references, skips
 * incomplete dimensions, and produces a deterministic hash via [computeDimsHash].
 */
object DimensionResolver {

    /**
   * Resolves the dimensions for a rule and session by looking up identity values
   * and extra values for each complete dimension entry.
   *
   * @param rule The misaren rule containing dimension definitions.
   * @param session The session containing extras.
   * @return A map of resolved dimension key-value pairs, or empty map if none.
   */
  fun resolveDims(
      rule: MisarenRule,
      session: MisarenEventTask
  ): Map<String, String> {
    // A result other than the PatchProxyResult sentinel replaces the body below.
    val o = PatchProxy.applyTwoRefs(rule, session, this, DimensionResolver::class.java, "1")
    if (o != PatchProxyResult::class.java) return o as Map<String, String>
    // Null dimensions, empty dimensions, or no complete dimension all give an empty map.
    return rule.dimensions?.takeIf { it.isNotEmpty() }
        ?.filter { it.isComplete() }
        ?.takeIf { it.isNotEmpty() }
        ?.let { dims ->
          dims.mapNotNull { dim ->
            val key = dim.value ?: return@mapNotNull null
            // A dimension whose identity is missing is skipped here, but it can still resolve
            // through extras below.
            val identityValue = Rubas.getIdentities()[key] ?: return@mapNotNull null
            dim.key?.to(identityValue)
          }
              .toMap()
              .plus(
                  dims.mapNotNull { dim ->
                    val key = dim.value ?: return@mapNotNull null
                    // Extras are merged with plus after identities. When both resolve for one key,
                    // the extra value wins.
                    val extra = session.extras?.get(key) ?: return@mapNotNull null
                    dim.key?.to(extra)
                  }.toMap()
              )
        } ?: emptyMap()
  }

  /**
   * Computes a deterministic hash code for a set of dimensions.
   *
   * Dimensions are sorted by key to ensure consistent hashing regardless of
   * map iteration order. Returns -1 for empty maps.
   *
   * @param dims The dimension map to hash.
   * @return Hash code for the dimension set.
   */
  fun computeDimsHash(dims: Map<String, String>): Int {
    val o = PatchProxy.applyOneRefs(dims, this, DimensionResolver::class.java, "2")
    if (o != PatchProxyResult::class.java) return (o as Number).toInt()
    // Empty maps return -1 before any sorting or hashing.
    if (dims.isEmpty()) return -1
    // Sorting by key gives equal maps the same concatenation order.
    val sorted = dims.toSortedMap(object : Comparator<String> {
      override fun compare(o1: String?, o2: String?): Int {
        val result = PatchProxy.applyTwoRefs(o1, o2, this, javaClass, "1")
        if (result != PatchProxyResult::class.java) return (result as Number).toInt()
        if (o1 == null || o2 == null) return 0
        if (o1 > o2) return 1
        if (o1 < o2) return -1
        return 0
      }
    })
    val values = java.lang.StringBuilder()
    // Only values are joined, never keys. So {a="ab", b="c"} and {a="a", b="bc"} both hash "abc"
    // and collide.
    for (s in sorted.values) values.append(s)
    return values.toString().hashCode()
  }
}
