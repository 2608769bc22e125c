/*
 * Parses an if statement's test, consequent and optional alternate from JSON. On execution it runs
 * one branch inside a new Scope chained to the caller's scope. The test is evaluated in that same
 * new scope and unwrapped before it is checked. A false test with no alternate does nothing.
 * Exceptions from a branch are logged with their stack trace and then rethrown unchanged.
 */
package app.js.node

import app.common.util.AppLog
import app.common.util.getContent
import app.js.base.Executable
import app.js.base.Node2
import app.js.base.NodeFactory
import app.variable.JsStackHolder
import app.variable.Scope
import app.variable.ValueConverter
import com.kuaishou.merchant.dalrevan.ds.JsEvaluator
import org.json.JSONObject

class IfStatement() : Node2(203), Executable {
    lateinit var test: Node2
    lateinit var consequent: Node2
    var alternate: Node2? = null

    override fun parse(element: JSONObject) {
        val jsonObject = getContent(element)
        this.test = NodeFactory.create(jsonObject.optJSONObject("test"))
        this.consequent = NodeFactory.create(jsonObject.optJSONObject("consequent"))
        val alternate = jsonObject.optJSONObject("alternate")
        if (alternate != null) {
            this.alternate = NodeFactory.create(alternate)
        }
    }

    override fun execute(jsEvaluator: JsEvaluator, frame: JsStackHolder, rScope: Scope) {
        var scope = Scope(rScope, "IF")

        var startTime = System.nanoTime()
        var testResult = ValueConverter.unwrapValue(jsEvaluator.evaluateNode(test, frame, scope))
        var endTime = System.nanoTime()
        try {
            // A Boolean picks the branch by its own value, and any other non-null result counts as
            // true: 0 or "" runs the consequent, while null or false goes to the alternate.
            if (testResult as? Boolean ?: (testResult != null)) {
                jsEvaluator.runNode(frame, scope, consequent)
            } else {
                alternate?.let {
                    jsEvaluator.runNode(frame, scope, it)
                }
            }
        } catch (e: java.lang.Exception) {
            AppLog.logTagged("TNJsEvaluator", "janedoe:" + e.stackTraceToString())
            throw e
        }
    }
}
