/*
 * Executable statement node that carries no parsed data; executing it only calls enterScope on the
 * scope it is given.
 */
package app.js.node

import app.js.base.Executable
import app.js.base.Node2
import app.variable.JsStackHolder
import app.variable.Scope
import com.kuaishou.merchant.dalrevan.ds.JsEvaluator
import org.json.JSONObject

class BreakStatement : Node2(208), Executable {
    override fun execute(jsEvaluator: JsEvaluator, frame: JsStackHolder, scope: Scope) {
        scope.enterScope()
    }

    override fun parse(element: JSONObject) {
    }
}
