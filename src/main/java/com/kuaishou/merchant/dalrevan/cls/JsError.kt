/*
 * Kotlin exception that scripts can also read as an object, with fixed name, its message and its
 * stack trace text; member writes are ignored.
 */
package com.kuaishou.merchant.dalrevan.cls

import app.variable.JsObject2

class JsError(msg: String) : RuntimeException(msg),
    JsObject2 {

    override fun getMemberValue(name: Any): Any? {
        return when (name) {
            "name" -> "JsError"
            "message" -> message
            "stack" -> stackTraceToString()
            else -> throw JsError("not support string method $name")
        }
    }

    override fun setMemberValue(name: Any, value: Any?) {
    }
}
