package app.jsbridge.builtins

import app.variable.JsObject2

/**
 * GlobalResolver returns this object for the "Method" member.
 */
object PlaceholderResolver : JsObject2 {
    override fun getMemberValue(name: Any): Any? {
        TODO("Not yet implemented")
    }

    /**
     * Assignments are silently ignored.
     */
    override fun setMemberValue(name: Any, value: Any?) {

    }
}
