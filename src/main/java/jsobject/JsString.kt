/*
 * Exposes a string to the script runtime through getMemberValue. It returns length as an Int or
 * one of four JsFunction objects, each built once per instance, and unknown names throw JsError.
 * Each function reads its arguments by position from the args list and works on the wrapped
 * string.
 */
package jsobject

import app.variable.JsFunction
import app.variable.JsObject2
import com.kuaishou.merchant.dalrevan.cls.JsError
import com.kuaishou.merchant.dalrevan.js.JsArray
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class JsString(val string: String) : JsObject2 {
  private val split = object : JsFunction {
    override fun call2(thisObject: Any?, args: List<Any?>?): Any? {
      val obj = PatchProxy.applyTwoRefs(thisObject, args, this, javaClass, "1")
      if (obj != PatchProxyResult::class.java) {
        return obj
      }
      // The separator is matched as plain text, not as a regex, so "a,b" split on "," gives a
      // JsArray of "a" and "b".
      val separator = args?.get(0).toString()
      return JsArray(string.split(separator))
    }
  }

  private val indexOf = object : JsFunction {
    override fun call2(thisObject: Any?, args: List<Any?>?): Any? {
      val obj = PatchProxy.applyTwoRefs(thisObject, args, this, javaClass, "1")
      if (obj != PatchProxyResult::class.java) {
        return obj
      }
      val search = args?.get(0).toString()
      // Returns -1 when the text is not found, as JavaScript does.
      return string.indexOf(search)
    }
  }

  // slice(start, end): end is exclusive, as in JavaScript.
  private val slice = object : JsFunction {
    override fun call2(thisObject: Any?, args: List<Any?>?): Any? {
      val obj = PatchProxy.applyTwoRefs(thisObject, args, this, javaClass, "1")
      if (obj != PatchProxyResult::class.java) {
        return obj
      }
      val start = args?.get(0) as Int
      val end = args?.get(1) as Int
      // The exclusive end becomes an inclusive range: slice(1, 3) on "hello" covers indices 1..2
      // and gives "el", and equal start and end give an empty string.
      return string.slice(IntRange(start, end - 1))
    }
  }

  private val match = object : JsFunction {
    override fun call2(thisObject: Any?, args: List<Any?>?): Any? {
      val obj = PatchProxy.applyTwoRefs(thisObject, args, this, javaClass, "1")
      if (obj != PatchProxyResult::class.java) {
        return obj
      }
      val pattern = args?.get(0) as String
      // Returns a Boolean that is true only when the pattern matches the whole string, so "ab"
      // against pattern "a" is false.
      return Regex(pattern).matches(string)
    }
  }

  override fun getMemberValue(name: Any): Any? {
    val obj = PatchProxy.applyOneRefs(name, this, JsString::class.java, "1")
    if (obj != PatchProxyResult::class.java) {
      return obj
    }
    return when (name) {
      "length" -> string.length
      "split" -> split
      "indexOf" -> indexOf
      "slice" -> slice
      "match" -> match
      else -> throw JsError("not support string method $name")
    }
  }

  // String members are read-only; writes are ignored.
  override fun setMemberValue(name: Any, value: Any?) {
    if (PatchProxy.applyVoidTwoRefs(name, value, this, JsString::class.java, "2")) {
      return
    }
  }
}
