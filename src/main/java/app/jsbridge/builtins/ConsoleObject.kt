/*
 * Gives scripts a console object whose member lookup returns one of two shared functions. Each
 * function accepts any arguments, calls toString on each one, produces no output and returns null.
 */
package app.jsbridge.builtins

import app.variable.JsFunction
import app.variable.JsObject2
import com.kuaishou.merchant.dalrevan.cls.JsError

object ConsoleObject : JsObject2 {

    private val logFunction: JsFunction = LogFunction()

    class LogFunction : JsFunction {
        override fun call2(thisArg: Any?, args: List<Any?>?): Any? {
            args?.forEach { arg ->
                // 拼接的文本不会被输出
                arg?.toString() + " "
            }
            return null
        }
    }

    private val warnFunction: JsFunction = WarnFunction()

    class WarnFunction : JsFunction {
        override fun call2(thisArg: Any?, args: List<Any?>?): Any? {
            args?.forEach { arg ->
                // 拼接的文本不会被输出
                arg?.toString() + " "
            }
            return null
        }
    }

    override fun getMemberValue(name: Any): Any? {
        // Only "error" maps to logFunction; every other name, including log and warn, gets
        // warnFunction, and no name throws.
        return when (name) {
            "error" -> logFunction
            else -> warnFunction
        }
    }

    /**
     * Console members are read-only, so any assignment throws.
     */
    override fun setMemberValue(name: Any, value: Any?) {
        throw JsError("not supported")
    }
}
