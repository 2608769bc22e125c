/*
 * Gives scripts a JSON object with stringify and parse, built on org.json. Any other member name,
 * and any assignment, throws.
 */
package app.jsbridge.builtins

import app.variable.JsFunction
import app.variable.JsObject2
import com.kuaishou.merchant.dalrevan.cls.JsError
import org.json.JSONObject

object JsonBuiltin : JsObject2 {

    private val stringifyFunction = StringifyFunction()

    class StringifyFunction : JsFunction {
        override fun call2(thisArg: Any?, args: List<Any?>?): Any? {
            // Only the first argument is used. An empty list throws from get, and a null argument
            // returns null.
            var arg: Any? = args?.get(0)
            when (arg) {
                is Map<*, *> -> {
                    // org.json builds the object from the map's entries, so {a=1} becomes {"a":1}.
                    return JSONObject(arg).toString()
                }

                is JSONObject -> return arg.toString()
                else -> return arg?.toString()
            }
        }
    }


    private val parseFunction = ParseFunction()

    class ParseFunction : JsFunction {
        override fun call2(thisArg: Any?, args: List<Any?>?): Any? {
            val arg: Any? = args?.get(0)

            return when (arg) {
                is String -> {
                    // JSON text that is not an object, such as "[1,2]", makes the JSONObject
                    // constructor throw JSONException. Arguments that are not Strings come back
                    // unchanged.
                    JSONObject(arg)
                }

                else -> arg
            }
        }
    }

    override fun getMemberValue(name: Any): Any? {
        return when (name) {
            "stringify" -> stringifyFunction
            "parse" -> parseFunction
            else -> throw JsError("not supported $name")
        }
    }

    override fun setMemberValue(name: Any, value: Any?) {
        throw JsError("not supported")
    }
}
