/*
 * Evaluates an optional return expression and stores its unwrapped result in the frame's state.
 */
package app.js.node

import app.js.ast.Executable
import app.js.ast.Node2
import app.js.ast.NodeFactory
import app.variable.JsStackHolder
import app.variable.Scope
import app.variable.ValueConverter
import com.kuaishou.merchant.dalrevan.ds.JsEvaluator
import org.json.JSONObject

class ReturnStatement : Node2(204), Executable {
    /**
     * Stays null when the element has no "content" object, and execute then passes null to
     * evaluateNode.
     */
    var value: Node2? = null

    override fun execute(jsEvaluator: JsEvaluator, frame: JsStackHolder, scope: Scope) {
        // Overwrites any earlier frame state.
        frame.state = ValueConverter.unwrapValue(jsEvaluator.evaluateNode(value, frame, scope))
    }

    override fun parse(element: JSONObject) {
        val value = element.optJSONObject("content")
        if (value != null) {
            this.value = NodeFactory.create(value)
        }
    }

}
