/*
 * Backs script String values. parseValue returns the first argument's toString, or an empty string
 * when there is no argument or it is null. Member reads and writes defer to the JsValueHandler
 * defaults.
 */
package app.jsbridge.builtins

object StringBinding : JsValueHandler {
    override fun primitiveType(): Class<*> = String::class.java

    override fun parseValue(value: List<*>?): Any {
        return value?.getOrNull(0)?.toString() ?: ""
    }

    override fun getMemberValue(name: Any): Any? {
        return super.getMemberValue(name)
    }

    override fun setMemberValue(name: Any, value: Any?) {
        super.setMemberValue(name, value)
    }
}
