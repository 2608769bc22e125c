/*
 * Script-side object that supplies round and abs functions, and resolves addSubscriber and
 * dispatchPageEvent to Unit; any other member name throws JsError, and writes are ignored.
 */
package com.kuaishou.merchant.dalrevan.cls.single

import com.kuaishou.merchant.dalrevan.cls.JsError
import com.kuaishou.merchant.dalrevan.ds.JsEvaluator

import app.common.util.toNumber
import app.variable.JsFunction
import app.variable.JsObject2

class Event(val jsEvaluator: JsEvaluator) : JsObject2 {
    class RoundFunction : JsFunction {
        override fun call2(thisValue: Any?, args: List<Any?>?): Any? {
            // The argument is converted to Float and rounded half up to an Int, so 2.5 gives 3 and
            // -2.5 gives -2.
            return Math.round((args?.get(0) as Number).toFloat())
        }
    }

    val round = RoundFunction()

    class AbsFunction : JsFunction {
        override fun call2(thisValue: Any?, args: List<Any?>?): Any? {
            val absValue = args?.get(0).toNumber()
            // A Long result keeps its integer type; any other number goes through Float, so a
            // Double loses precision, for example -1.25 gives 1.25f.
            return if(absValue is Long) {
                kotlin.math.abs(absValue)
            }else{
                kotlin.math.abs(absValue.toFloat())
            }
        }
    }

    val abs = AbsFunction()
    override fun getMemberValue(name: Any): Any? {
        return when (name) {
            // these members resolve to Unit
            "addSubscriber" -> Unit
            "dispatchPageEvent" -> Unit
            "abs" -> abs
            "round" -> round
            else -> throw JsError("not supported $name")
        }
    }

    override fun setMemberValue(name: Any, value: Any?) {
    }
}
