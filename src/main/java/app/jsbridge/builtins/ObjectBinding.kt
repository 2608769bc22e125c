/*
 * Backs script Object values. parseValue returns the first argument, or a new empty JsObject when
 * the list is null, empty or starts with null. The only readable member is "assign".
 */
package app.jsbridge.builtins

import com.kuaishou.merchant.dalrevan.cls.JsError
import com.kuaishou.merchant.dalrevan.js.JsObject
import app.variable.JsFunction

object ObjectBinding : JsValueHandler {
    override fun primitiveType(): Class<*> = Any::class.java

    override fun parseValue(value: List<*>?): Any {
        return value?.getOrNull(0) ?: JsObject()
    }

    override fun getMemberValue(name: Any): Any? {
        if (name != "assign") {
            throw JsError("not supported $name")
        }
        return assignFunction
    }

    override fun setMemberValue(name: Any, value: Any?) {
        super.setMemberValue(name, value)
    }

    /**
     * Merges into the first argument in place and returns that same object. Each later argument's
     * valuesMap is added in argument order, and arguments that are not a JsObject are skipped. It
     * returns null when there are no arguments or the first is not a JsObject.
     */
    private val assignFunction: JsFunction = object : JsFunction {
        override fun call2(thisObject: Any?, args: List<Any?>?): Any? {
            if (args.isNullOrEmpty()) {
                return null
            }
            val target = args.get(0) as? JsObject ?: return null
            for (i in 1 until args.size) {
                val element: Any? = args.get(i)
                if (element is JsObject) {
                    target.addAll(element.valuesMap)
                }
            }
            return target
        }
    }
}
