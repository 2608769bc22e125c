/*
 * Offers a single readable member, "create". Its function returns the values of the first argument
 * when that argument is a JsObject, and returns null otherwise. Reading any other name, and every
 * write, throws JsError.
 */
package app.jsbridge.builtins

import com.kuaishou.merchant.dalrevan.cls.JsError
import com.kuaishou.merchant.dalrevan.js.JsObject
import app.variable.JsFunction
import app.variable.JsObject2

object ObjectValuesResolver : JsObject2 {
    override fun getMemberValue(name: Any): Any? {
        if (name != "create") {
            throw JsError("not supported $name")
        }
        return valuesFunction
    }

    override fun setMemberValue(name: Any, value: Any?) {
        throw JsError("not supported")
    }

    private val valuesFunction: JsFunction = object : JsFunction {
        override fun call2(thisObject: Any?, args: List<Any?>?): Any? {
            // When args is null, or the first entry is not a JsObject, the function returns null.
            val obj = args?.get(0) as? JsObject
            return obj?.values
        }
    }
}
