package node

import app.variable.JsStackHolder
import app.variable.Scope
import com.kuaishou.merchant.dalrevan.ds.JsEvaluator

/** A node that yields a value: an expression. */
interface Evaluable {
    fun evaluate(evaluator: JsEvaluator, frame: JsStackHolder, scope: Scope): Any?
}
