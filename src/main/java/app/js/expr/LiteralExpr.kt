/*
 * Constant expression node that stores the raw JSON content value and returns it unchanged on
 * every evaluation.
 */
package app.js.expr

import app.js.node.Evaluable
import app.js.node.Node2
import app.variable.JsStackHolder
import app.variable.Scope
import com.kuaishou.merchant.dalrevan.ds.JsEvaluator
import org.json.JSONObject

class LiteralExpr(nodeType: Int) : Node2(nodeType), Evaluable {
    lateinit var value: Any

    override fun parseJson(element: JSONObject) {
        // Reads "content" directly from the element rather than through getContent, so the stored
        // value is whatever JSON type sits there.
        this.value = element.opt("content")
    }

    override fun evaluate(jsEvaluator: JsEvaluator, frame: JsStackHolder, scope: Scope): Any? {
        return this.value
    }
}
