/*
 * Evaluates a JavaScript assignment node built from JSON. parseJson fills left, right and operator
 * through NodeFactory, and evaluate then needs those lateinit fields set.
 */
package app.js.expr

import app.common.util.getContent
import app.js.node.Evaluable
import app.js.node.Node2
import app.js.node.NodeFactory
import app.variable.JsStackHolder
import app.variable.MemberReference
import app.variable.NamedVariable
import app.variable.Scope
import app.variable.unwrapValue
import com.kuaishou.merchant.dalrevan.ds.JsEvaluator
import org.json.JSONObject

internal class AssignmentExpr : Node2(110), Evaluable {
    lateinit var left: Node2
    lateinit var right: Node2
    lateinit var operator: String

    override fun evaluate(jsEvaluator: JsEvaluator, frame: JsStackHolder, scope: Scope): Any? {
        // The right side is evaluated and unwrapped before the left, so its side effects happen
        // first.
        val r = unwrapValue(jsEvaluator.evaluateNode(right, frame, scope))
        // The left side is kept wrapped because the store needs the reference itself, not its
        // current value.
        val l = jsEvaluator.evaluateNode(left, frame, scope)
        when (operator) {
            "" -> {
                when (l) {
                    is NamedVariable -> l.value = r
                    is MemberReference -> l.target.setMemberValue(l.name, r)
                }
            }
        }
        // The unwrapped right value is the result, so in a = b = 3 the inner assignment hands 3 to
        // the outer one.
        return r
    }

    override fun parseJson(element: JSONObject) {
        val content = element.getContent()
        left = NodeFactory.create(content.optJSONObject("left"))
        right = NodeFactory.create(content.optJSONObject("right"))
        operator = content.optString("operator")
    }
}
