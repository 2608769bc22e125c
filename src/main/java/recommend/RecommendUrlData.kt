/*
 * Gson-mapped recommendation URL payload holding buyerId, scene and optional params, which are
 * compared, hashed and printed by all three fields.
 */
package recommend

import com.google.gson.annotations.SerializedName
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class RecommendUrlData {
  /**
   * buyerId and scene are lateinit, so a payload missing either key leaves it unset, and any later
   * read throws, including reads from equals, hashCode or toString.
   */
  @SerializedName("buyerId")
  lateinit var buyerId: String

  @SerializedName("scene")
  lateinit var scene: String

  @SerializedName("params")
  var params: String? = null

  override fun equals(o: Any?): Boolean {
    run {
      val __cachedResult = PatchProxy.applyOneRefs(o, this, RecommendUrlData::class.java, "4")
      if (__cachedResult != PatchProxyResult::class.java) return __cachedResult as Boolean
    }
    if (this === o) return true
    if (o !is RecommendUrlData) return false
    if (buyerId != o.buyerId) return false
    if (scene != o.scene) return false
    if (params != o.params) return false
    return true
  }

  override fun hashCode(): Int {
    run {
      val __cachedResult = PatchProxy.apply(null, this, RecommendUrlData::class.java, "3")
      if (__cachedResult != PatchProxyResult::class.java) return (__cachedResult as Number).toInt()
    }
    var result = buyerId.hashCode()
    result = 31 * result + scene.hashCode()
    // A null params contributes 0, so two objects with null params and equal buyerId and scene
    // hash alike, as equals requires.
    result = 31 * result + (params?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    run {
      val __cachedResult = PatchProxy.apply(null, this, RecommendUrlData::class.java, "2")
      if (__cachedResult != PatchProxyResult::class.java) return __cachedResult as String
    }
    return "RecommendUrlData(buyerId=$buyerId, scene=$scene, params=$params)"
  }
}
