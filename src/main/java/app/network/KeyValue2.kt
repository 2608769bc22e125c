/*
 * Pairs a key with a value and gives them explicit equality, hashing and text; each of these first
 * returns a PatchProxy result when one is supplied.
 */
package app.network

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

data class KeyValue2(val key: String, val value: String) {

  override fun equals(other: Any?): Boolean {
    val result = PatchProxy.applyOneRefs(other, this, KeyValue2::class.java, "4")
    if (result !== PatchProxyResult::class.java) return result as Boolean

    if (this === other) return true
    if (other !is KeyValue2) return false
    if (key != other.key) return false
    if (value != other.value) return false
    return true
  }

  override fun hashCode(): Int {
    val result = PatchProxy.apply(null, this, KeyValue2::class.java, "3")
    if (result !== PatchProxyResult::class.java) return (result as Number).toInt()

    // Wraps on overflow; for key "a" and value "b" the result is 97 * 31 + 98 = 3105.
    return key.hashCode() * 31 + value.hashCode()
  }

  override fun toString(): String {
    val result = PatchProxy.apply(null, this, KeyValue2::class.java, "2")
    if (result !== PatchProxyResult::class.java) return result as String

    return "Sign(key=$key, value=$value)"
  }
}
