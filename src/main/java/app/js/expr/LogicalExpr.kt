/*
 * Evaluates JavaScript || and && with short-circuiting. The right node is evaluated only when the
 * left value does not already settle the result. Both returned operand values are unwrapped.
 */
package app.js.expr

import app.common.util.getContent
import app.js.node.Evaluable
import app.js.node.Node2
import app.js.node.NodeFactory
import app.variable.JsStackHolder
import app.variable.Scope
import app.variable.unwrapValue
import com.kuaishou.merchant.dalrevan.cls.JsError
import com.kuaishou.merchant.dalrevan.ds.JsEvaluator
import org.json.JSONObject

class LogicalExpr : Node2(113), Evaluable {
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
        val v = unwrapValue(jsEvaluator.evaluateNode(left, frame, scope))
        when (operator) {
            "||" -> {
                // The values false, null and JSONObject.NULL count as falsy here, and everything
                // else is truthy. A truthy left is returned as is, so 0 || 5 yields 0.
                if (v == true) {
                    return true
                }
                if (v != false && v != null && v != JSONObject.NULL) {
                    return v
                }
                // The right side is evaluated only when the left side is falsy.
                return unwrapValue(jsEvaluator.evaluateNode(right, frame, scope))
            }
            "&&" -> {
                // A falsy left gives the literal false rather than the left value, so null && x
                // yields false.
                if (v == false || v == null || v == JSONObject.NULL) {
                    return false
                }
                return unwrapValue(jsEvaluator.evaluateNode(right, frame, scope))
            }
        }
        // Operators other than || and && raise a JsError.
        throw JsError("not support: $operator")
    }
}
