/*
 * Gson-mapped recommendation operation. The JSON keys text, actions and logParams fill title,
 * actions and logParams, and equality compares all three fields.
 */
package recommend

import com.google.gson.annotations.SerializedName
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class RecommendOperation {
  /**
   * If the JSON lacks text or gives null for it, title stays uninitialized, so reading it in
   * equals, hashCode or toString throws UninitializedPropertyAccessException.
   */
  @SerializedName("text")
  lateinit var title: String

  @SerializedName("actions")
  lateinit var actions: String

  @SerializedName("logParams")
  var logParams: String? = null

  override fun equals(o: Any?): Boolean {
    run {
      val __cachedResult = PatchProxy.applyOneRefs(o, this, RecommendOperation::class.java, "4")
      if (__cachedResult != PatchProxyResult::class.java) return __cachedResult as Boolean
    }
    if (this === o) return true
    if (o !is RecommendOperation) return false
    if (title != o.title) return false
    if (actions != o.actions) return false
    if (logParams != o.logParams) return false
    return true
  }

  override fun hashCode(): Int {
    run {
      val __cachedResult = PatchProxy.apply(null, this, RecommendOperation::class.java, "3")
      if (__cachedResult != PatchProxyResult::class.java) return (__cachedResult as Number).toInt()
    }
    // Uses the 31-multiplier combine over the same fields as equals. For example, title hash 1,
    // actions hash 2 and a null logParams give 31*(31*1+2)+0 = 1023.
    var result = title.hashCode()
    result = 31 * result + actions.hashCode()
    result = 31 * result + (logParams?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    run {
      val __cachedResult = PatchProxy.apply(null, this, RecommendOperation::class.java, "2")
      if (__cachedResult != PatchProxyResult::class.java) return __cachedResult as String
    }
    return "RecommendOperation(title=$title, actions=$actions, logParams=$logParams)"
  }
}
