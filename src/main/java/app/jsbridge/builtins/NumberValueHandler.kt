/*
 * Parses a String first element: text with a dot becomes a Float ("1.5" gives 1.5f), and other
 * text becomes a Long ("42" gives 42L). Anything that is not a String gives Int 0.
 */
package app.jsbridge.builtins

object NumberValueHandler : JsValueHandler {

    override fun primitiveType(): Class<*> = Number::class.java

    override fun parseValue(obj: List<*>?): Any {
        val value = obj?.getOrNull(0) as? String
        return if (value != null) {
            if (value.contains(".")) value.toFloat()
            else value.toLong()
        } else {
            0
        }
    }
}
