/*
 * Gives scripts a Math object with max, min, abs, round and floor. Each converts its arguments
 * with toNumber and computes in Float, except abs, which keeps Long input as Long. Unknown names
 * and any assignment throw.
 */
package app.jsbridge.builtins

import app.common.util.toNumber
import app.variable.JsFunction
import app.variable.JsObject2
import com.kuaishou.merchant.dalrevan.cls.JsError
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

object MathBuiltin : JsObject2 {

    private val maxFunction: JsFunction = MaxFunction()

    class MaxFunction : JsFunction {
        override fun call2(thisArg: Any?, args: List<Any?>?): Any? {
            // Only the first two arguments count, and fewer than two throws from get. Both are
            // converted to Float, so max(3, 7.5) returns 7.5f, and large integers lose precision:
            // 16777217 becomes 16777216.0f.
            val arg1 = args?.get(0).toNumber()
            val arg0 = args?.get(1).toNumber()

            return max(arg1.toFloat(), arg0.toFloat())
        }
    }

    private val minFunction: JsFunction = MinFunction()

    class MinFunction : JsFunction {
        override fun call2(thisArg: Any?, args: List<Any?>?): Any? {
            val arg1 = args?.get(0).toNumber()
            val arg0 = args?.get(1).toNumber()

            return min(arg1.toFloat(), arg0.toFloat())
        }
    }

    private val roundFunction: JsFunction = RoundFunction()

    class RoundFunction : JsFunction {
        override fun call2(thisArg: Any?, args: List<Any?>?): Any? {
            val number = args?.get(0).toNumber()

            // Float rounding returns an Int and rounds halves upward: 2.5 gives 3, and -2.5 gives
            // -2.
            return Math.round(number.toFloat())
        }
    }

    private val floorFunction: JsFunction = FloorFunction()

    class FloorFunction : JsFunction {
        override fun call2(thisArg: Any?, args: List<Any?>?): Any? {
            val p0 = args?.get(0).toNumber().toFloat()

            // Rounds toward negative infinity before truncating to Int, so -1.5 gives -2, not -1.
            return floor(p0).toInt()
        }
    }

    private val absFunction: JsFunction = AbsFunction()

    class AbsFunction : JsFunction {
        override fun call2(thisArg: Any?, args: List<Any?>?): Any? {
            val p0 = args?.get(0).toNumber()

            // A Long keeps full precision, so abs(-3L) is 3L; every other number becomes Float, so
            // -2.5 gives 2.5f.
            if (p0 is Long) {
                return abs(p0)
            }

            return abs(p0.toFloat())
        }
    }

    override fun getMemberValue(name: Any): Any? {
        return when (name) {
            "max" -> maxFunction
            "min" -> minFunction
            "abs" -> absFunction
            "round" -> roundFunction
            "floor" -> floorFunction
            else -> throw JsError("not supported $name")
        }
    }

    override fun setMemberValue(name: Any, value: Any?) {
        throw JsError("not supported")
    }
}
