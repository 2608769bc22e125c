/*
 * Wraps one expression as a statement: parse builds the child node from the element's content, and
 * execute evaluates it.
 */
package app.js.node

import app.common.util.getContent
import app.js.ast.Executable
import app.js.ast.Node2
import app.js.ast.NodeFactory
import app.variable.JsStackHolder
import app.variable.Scope
import com.kuaishou.merchant.dalrevan.ds.JsEvaluator
import org.json.JSONObject

class ExpressionStatement : Node2(202), Executable {
    lateinit var expression: Node2

    override fun execute(jsEvaluator: JsEvaluator, frame: JsStackHolder, scope: Scope) {
        // The value is dropped, so only the side effects of evaluating the expression remain.
        jsEvaluator.evaluateNode(expression, frame, scope)
    }

    override fun parse(element: JSONObject) {
        expression = NodeFactory.create(element.getContent())
    }
}
