/*
 * Holds one child expression, parsed from the "argument" field of the node's JSON content, and
 * evaluates to that child's value after ValueConverter.unwrapValue. parse must run before
 * evaluate, because argument is a lateinit field.
 */
package app.js.expr

import app.common.util.getContent
import app.js.core.Evaluable
import app.expression.Node2
import app.js.core.NodeFactory
import app.variable.JsStackHolder
import app.variable.Scope
import app.variable.ValueConverter
import com.kuaishou.merchant.dalrevan.ds.JsEvaluator
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import org.json.JSONObject

class ArgumentNode : Node2(116), Evaluable {
    lateinit var argument: Node2
    lateinit var secondArgument: Node2
    lateinit var thirdArgument: Node2
    override fun evaluate(evaluator: JsEvaluator, frame: JsStackHolder, scope: Scope): Any? {
        val patchProxyResult = PatchProxy.applyThreeRefs(
            evaluator,
            frame,
            scope,
            this,
            ArgumentNode::class.java,
            "8"
        )
        // If PatchProxy returns any value other than the PatchProxyResult class object, that value
        // replaces normal evaluation.
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult
        }
        // A null child result stays null and is not passed to unwrapValue.
        return evaluator.evaluateNode(argument, frame, scope)?.let { ValueConverter.unwrapValue(it) }
    }

    override fun parse(obj: JSONObject) {
        if (PatchProxy.applyVoidOneRefs(obj, this, ArgumentNode::class.java, "7")) {
            return
        }
        val jsonObject = getContent(obj)
        argument = NodeFactory.createNode(jsonObject.optJSONObject("argument"))
    }
}
