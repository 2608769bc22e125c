/*
 * Parses a for loop's init, test, body and update children through NodeFactory, then runs them in
 * a new ActiveJsFrame chained to the caller's scope. The initializer runs once. Each pass runs the
 * body and then the update. After the body, the loop stops if the stack holder's state is no
 * longer the unset sentinel or if the loop scope's state equals pendingValue. A doneValue state is
 * reset to null before the update runs.
 */
package app.js.node

import app.common.util.getContent
import app.js.base.Executable
import app.js.base.Node2
import app.js.base.NodeFactory
import app.variable.ActiveJsFrame
import app.variable.JsFrameBase
import app.variable.JsStackHolder
import app.variable.Scope
import app.variable.ValueConverter
import com.kuaishou.merchant.dalrevan.ds.JsEvaluator
import org.json.JSONObject

/**
 *For 循环
 */
class ForStatement() : Node2(201), Executable {
    lateinit var test: Node2
    lateinit var body: Node2
    lateinit var update: Node2
    lateinit var initializer: Node2

    override fun parse(element: JSONObject) {
        val e = getContent(element)
        initializer = NodeFactory.create(e.optJSONObject("init"))
        test = NodeFactory.create(e.optJSONObject("test"))
        body = NodeFactory.create(e.optJSONObject("body"))
        update = NodeFactory.create(e.optJSONObject("update"))
    }

    override fun execute(jsEvaluator: JsEvaluator, frame: JsStackHolder, rScope: Scope) {
        var activeScope = ActiveJsFrame(rScope, "FOR")
        jsEvaluator.runNode(frame, activeScope, initializer)
        // Only an unwrapped Boolean true keeps looping; a value such as 1 or "x" makes the safe
        // cast return null, which ends the loop.
        while ((ValueConverter.unwrapValue(jsEvaluator.evaluateNode(test, frame, activeScope)) as? Boolean) == true) {
            jsEvaluator.runNode(frame, activeScope, body)
            if (frame.state != JsStackHolder.SENTINEL_HOLDER.unsetSentinel) {
                break
            }
            if (activeScope.state == JsFrameBase.STATE_TOKENS.pendingValue) {
                break
            }
            if (activeScope.state == JsFrameBase.STATE_TOKENS.doneValue) {
                activeScope.state = null
            }
            jsEvaluator.runNode(frame, activeScope, update)
        }
    }

}
