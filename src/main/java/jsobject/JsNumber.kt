/*
 * Wraps a number as a script object whose only readable member is toFixed. Reading any other
 * member throws JsError, and writes throw unless PatchProxy handles them.
 */
package jsobject

import app.variable.JsFunction
import app.variable.JsObject2
import com.kuaishou.merchant.dalrevan.cls.JsError
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class JsNumber(val value: Number?) : JsObject2 {
  // toFixed(digits): formats the number with at most the given fraction digits (0 if absent).
  private val toFixed = object : JsFunction {
    override fun call2(thisObject: Any?, args: List<Any?>?): Any? {
      val obj = PatchProxy.applyTwoRefs(thisObject, args, this, javaClass, "1")
      if (obj != PatchProxyResult::class.java) {
        return obj
      }
      val format = defaultFormat
      // A missing or non-Int argument means zero digits, so toFixed() on 3.7 gives "4" under
      // NumberFormat's default half-even rounding.
      val digits = args?.getOrNull(0) as? Int
      format.maximumFractionDigits = digits ?: 0
      // Grouping and the decimal sign follow the default locale: 1234.5 with one digit gives
      // "1,234.5" in an English locale.
      return defaultFormat.format(value)
    }
  }

  override fun getMemberValue(name: Any): Any? {
    val obj = PatchProxy.applyOneRefs(name, this, JsNumber::class.java, "1")
    if (obj != PatchProxyResult::class.java) {
      return obj
    }
    if (name != "toFixed") {
      throw JsError("not supported $name")
    }
    return toFixed
  }

  override fun setMemberValue(name: Any, value: Any?) {
    if (!PatchProxy.applyVoidTwoRefs(name, value, this, JsNumber::class.java, "2")) {
      throw JsError("not supported")
    }
  }
}
