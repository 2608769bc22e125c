/*
 * Pairs a declared type with parseValue, which builds a value from an argument list. Member get
 * and set throw unless an implementer overrides them.
 */
package app.jsbridge.builtins

import app.variable.JsObject2
import com.kuaishou.merchant.dalrevan.cls.JsError

interface JsValueHandler : JsObject2 {

    fun primitiveType(): Class<*>

    fun parseValue(obj: List<*>?): Any

    override fun getMemberValue(name: Any): Any? {
        throw JsError("not supported")
    }

    override fun setMemberValue(name: Any, value: Any?) {
        throw JsError("not supported")
    }
}
