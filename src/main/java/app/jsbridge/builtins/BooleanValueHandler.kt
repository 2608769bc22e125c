/*
 * Reads the first element as a Boolean: a Boolean passes through unchanged, only the string "true"
 * gives true, and anything else gives false.
 */
package app.jsbridge.builtins

object BooleanValueHandler : JsValueHandler {

    override fun primitiveType(): Class<*> = Boolean::class.java

    override fun parseValue(obj: List<*>?): Any {
        when (val value = obj?.getOrNull(0)) {
            is Boolean -> return value
            else -> return "true" == value
        }
    }
}
