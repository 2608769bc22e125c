/*
 * Resolves the only two globals scripts can read. "Event" builds a new Event bound to the
 * evaluator on each lookup, and "Method" yields PlaceholderResolver. Any other name, and every
 * write, throws JsError.
 */
package app.jsbridge.builtins

import com.kuaishou.merchant.dalrevan.cls.JsError
import com.kuaishou.merchant.dalrevan.cls.single.Event
import com.kuaishou.merchant.dalrevan.ds.JsEvaluator
import app.variable.JsObject2

class GlobalResolver(val jsEvaluator: JsEvaluator) : JsObject2 {
    override fun getMemberValue(name: Any): Any? {
        when (name) {
            "Event" -> return Event(jsEvaluator)
            "Method" -> return PlaceholderResolver
            else -> throw JsError("not supported $name")
        }
    }

    override fun setMemberValue(name: Any, value: Any?) {
        throw JsError("not supported")
    }
}
