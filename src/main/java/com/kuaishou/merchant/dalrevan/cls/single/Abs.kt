/*
 * Takes the absolute value of the first argument after toJsNumber; a Long stays Long, while any
 * other number is returned as a Float.
 */
package com.kuaishou.merchant.dalrevan.cls.single

import jsbridge.JsFunction
import numeric.toJsNumber
import kotlin.math.abs

class Abs : JsFunction {
    override fun invoke(thiz: Any?, params: List<Any>?): Any? {
        val int = params?.get(0).toJsNumber()
        return if (int is Long) {
            abs(int)
        } else {
            abs(int.toFloat())
        }
    }
}
