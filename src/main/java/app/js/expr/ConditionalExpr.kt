/*
 * Evaluates a JavaScript ternary node. parseJson builds the test and both branch nodes through
 * NodeFactory, and evaluate runs the test and then only the branch it chooses.
 */
package app.js.expr

import app.common.util.getContent
import app.js.node.Evaluable
import app.js.node.Node2
import app.js.node.NodeFactory
import app.variable.JsStackHolder
import app.variable.Scope
import app.variable.unwrapValue
import com.kuaishou.merchant.dalrevan.ds.JsEvaluator
import org.json.JSONObject

class ConditionalExpr : Node2(114), Evaluable {
    lateinit var test: Node2
    lateinit var consequent: Node2
    lateinit var alternate: Node2

    override fun parseJson(element: JSONObject) {
        val content = element.getContent()
        test = NodeFactory.create(content.optJSONObject("test"))
        consequent = NodeFactory.create(content.optJSONObject("consequent"))
        alternate = NodeFactory.create(content.optJSONObject("alternate"))
    }

    override fun evaluate(jsEvaluator: JsEvaluator, frame: JsStackHolder, scope: Scope): Any? {
        // The test value is unwrapped before its truthiness is judged, but the chosen branch's
        // result is returned as evaluated.
        val c = unwrapValue(jsEvaluator.evaluateNode(test, frame, scope))
        return if (c is Boolean) {
            if (c) {
                jsEvaluator.evaluateNode(consequent, frame, scope)
            } else {
                jsEvaluator.evaluateNode(alternate, frame, scope)
            }
        } else {
            // For a test that is not a Boolean, only null picks the alternate. So 0, "" and
            // JSONObject.NULL all choose the consequent.
            if (c != null) {
                jsEvaluator.evaluateNode(consequent, frame, scope)
            } else {
                jsEvaluator.evaluateNode(alternate, frame, scope)
            }
        }
    }
}
