package node

import app.variable.JsStackHolder
import app.variable.Scope
import com.kuaishou.merchant.dalrevan.ds.JsEvaluator

/** A node that is run for its effect: a statement or declaration. */
interface Executable {
    fun execute(evaluator: JsEvaluator, frame: JsStackHolder, scope: Scope)
}
