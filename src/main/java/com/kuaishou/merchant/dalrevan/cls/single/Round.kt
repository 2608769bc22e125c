/*
 * Rounds the first argument, read as a Float, to the nearest Int, with halves rounding upward (2.5
 * to 3, -2.5 to -2).
 */
package com.kuaishou.merchant.dalrevan.cls.single

import jsbridge.JsFunction

class Round : JsFunction {
    override fun invoke(thiz: Any?, params: List<Any>?): Any? {
        val int = params?.get(0)
        return Math.round((int as Number).toFloat())
    }
}
