/*
 * Evaluates JavaScript binary operators over values produced by other nodes. parseJson builds both
 * operand nodes through NodeFactory and reads the operator string. evaluate computes both operands
 * and then dispatches on the operator. Arithmetic stays in Long when both converted operands are
 * Long and otherwise falls back to Float.
 */
package app.js.expr

import app.common.util.getContent
import app.common.util.toNumber
import app.js.node.Evaluable
import app.js.node.Node2
import app.js.node.NodeFactory
import app.jsbridge.builtins.JsValueHandler
import app.variable.JsStackHolder
import app.variable.Scope
import app.variable.unwrapValue
import com.kuaishou.merchant.dalrevan.cls.JsError
import com.kuaishou.merchant.dalrevan.ds.JsEvaluator
import org.json.JSONObject

class BinaryExpr : Node2(101), Evaluable {
    lateinit var left: Node2
    lateinit var right: Node2
    lateinit var operator: String

    override fun parseJson(element: JSONObject) {
        val content = element.getContent()
        left = NodeFactory.create(content.optJSONObject("left"))
        right = NodeFactory.create(content.optJSONObject("right"))
        operator = content.optString("operator")
    }

    override fun evaluate(jsEvaluator: JsEvaluator, frame: JsStackHolder, scope: Scope): Any? {
        // Both operands are evaluated and unwrapped before the operator is looked at, so && and ||
        // here never skip the right side.
        val l = unwrapValue(jsEvaluator.evaluateNode(left, frame, scope))
        val r = unwrapValue(jsEvaluator.evaluateNode(right, frame, scope))
        when (operator) {
            "&&" -> return (l as? Boolean ?: false) && (r as? Boolean ?: false)
            "&" -> return toNumber(l).toLong() and toNumber(r).toLong()
            "||" -> return (l as? Boolean ?: false) || (r as? Boolean ?: false)
            "|" -> return toNumber(l).toLong() or toNumber(r).toLong()
            "^" -> return toNumber(l).toLong() xor toNumber(r).toLong()
            "==", "===" -> {
                // Both null gives true, and exactly one null gives false. A numeric left is
                // compared after both sides pass through toNumber, and any other left uses
                // equals(). == and === behave the same.
                return if (l == null && r == null) {
                    true
                } else if (l != null && r != null) {
                    l.let { a ->
                        when (a) {
                            is Number -> toNumber(a) == toNumber(r)
                            else -> l == r
                        }
                    }
                } else {
                    false
                }
            }
            "!=", "!==" -> {
                // Unlike ==, this branch has no separate null check, so null != null falls through
                // to l != r and yields false.
                when (l) {
                    is Number -> return toNumber(l) != toNumber(r)
                    else -> return l != r
                }
            }
            "<" -> {
                val a = toNumber(l)
                val b = toNumber(r)
                // A mixed pair uses Float, so 3 < 2.5 becomes 3f < 2.5f and gives false. Long
                // values too large for Float lose precision on this path.
                return if (a is Long && b is Long) {
                    a < b
                } else {
                    a.toFloat() < b.toFloat()
                }
            }
            ">" -> {
                val a = toNumber(l)
                val b = toNumber(r)
                return if (a is Long && b is Long) {
                    a > b
                } else {
                    a.toFloat() > b.toFloat()
                }
            }
            "<=" -> {
                val a = toNumber(l)
                val b = toNumber(r)
                return if (a is Long && b is Long) {
                    a <= b
                } else {
                    a.toFloat() <= b.toFloat()
                }
            }
            ">=" -> {
                val a = toNumber(l)
                val b = toNumber(r)
                return if (a is Long && b is Long) {
                    a >= b
                } else {
                    a.toFloat() >= b.toFloat()
                }
            }
            "+" -> {
                // A String or null on either side turns + into concatenation, and null prints as
                // "null", so null + 1 gives "null1".
                return if (l is String || r is String || l == null || r == null) {
                    "$l$r"
                } else {
                    val a = toNumber(l)
                    val b = toNumber(r)
                    if (a is Long && b is Long) {
                        a + b
                    } else {
                        a.toFloat() + b.toFloat()
                    }
                }
            }
            "-" -> {
                val a = toNumber(l)
                val b = toNumber(r)
                return if (a is Long && b is Long) {
                    a - b
                } else {
                    a.toFloat() - b.toFloat()
                }
            }
            "*" -> {
                val a = toNumber(l)
                val b = toNumber(r)
                return if (a is Long && b is Long) {
                    a * b
                } else {
                    a.toFloat() * b.toFloat()
                }
            }
            "/" -> {
                // Division is always done in Float, so 7 / 2 gives 3.5 even for two Longs, and
                // dividing by zero gives Infinity or NaN instead of throwing.
                return toNumber(l).toFloat() / toNumber(r).toFloat()
            }
            "%" -> {
                val a = toNumber(l)
                val b = toNumber(r)
                // With two Longs, a zero divisor throws ArithmeticException, while the Float path
                // gives NaN.
                return if (a is Long && b is Long) {
                    a % b
                } else {
                    a.toFloat() % b.toFloat()
                }
            }
            "instanceof" -> {
                // If either side is null the result is false. A JsValueHandler on the right
                // supplies its primitiveType class, and any other right value tests against its
                // own runtime class.
                return l?.let {
                    r?.let {
                        val clz = if (r is JsValueHandler) {
                            r.primitiveType()
                        } else {
                            r::class.java
                        }
                        clz.isInstance(l)
                    }
                } ?: false
            }
        }
        // Any operator not matched above ends here and raises a JsError that names it.
        throw JsError("not support: $operator data:$this")
    }
}
