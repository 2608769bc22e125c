/*
 * Applies ++ or -- to a variable or a member and returns the old or new value depending on prefix.
 * Identifiers are updated through their scope variable; other arguments are evaluated and written
 * back only if they yield a MemberReference.
 */
package app.js.node

import app.common.util.getContent
import app.js.ast.Evaluable
import app.js.ast.Executable
import app.js.ast.Node2
import app.js.ast.NodeFactory
import app.variable.JsStackHolder
import app.variable.MemberReference
import app.variable.NamedVariable
import app.variable.Scope
import app.variable.ValueConverter
import com.kuaishou.merchant.dalrevan.cls.JsError
import com.kuaishou.merchant.dalrevan.ds.JsEvaluator
import com.kuaishou.merchant.dalrevan.node.expr.IdNode
import org.json.JSONObject

class UpdateExpression : Node2(103), Evaluable, Executable {
    lateinit var operator: String
    var prefix: Boolean = false
    lateinit var argument: Node2

    override fun evaluate(jsEvaluator: JsEvaluator, frame: JsStackHolder, scope: Scope): Any? {
        // Identifiers are written back through their scope variable, member expressions through their owner
        var variable: NamedVariable? = null
        val value: Any?
        var memberRef: MemberReference? = null
        if (this.argument is IdNode) {
            variable = scope.findVariable((this.argument as IdNode).name)
            value = variable?.value
        } else {
            memberRef = jsEvaluator.evaluateNode(argument, frame, scope) as? MemberReference
            value = if (memberRef != null) ValueConverter.unwrapValue(memberRef) else null
        }
        // Int values pass through; anything else is cast to Float and truncated, so 2.7f becomes 2
        // and ++ stores 3, while null or other types make the cast throw.
        val number = if (value is Int) {
            value
        } else {
            (value as Float).toInt()
        }
        // Any other operator throws JsError before anything is written back.
        val result: Int = when (operator) {
            "--" -> number - 1
            "++" -> number + 1
            else -> throw JsError("Not supported")
        }
        variable?.value = result

        if (memberRef != null) {
            memberRef.target?.setMemberValue(memberRef.name, result)
        }

        // For x = 5, ++x and x++ both store 6, but they return 6 and 5 respectively.
        return if (prefix) result else number
    }

    override fun execute(jsEvaluator: JsEvaluator, frame: JsStackHolder, scope: Scope) {
        jsEvaluator.evaluateNode(this, frame, scope)
    }

    override fun parse(element: JSONObject) {
        val content = element.getContent()
        this.operator = content.optString("operator")
        // A missing prefix flag reads as false, which gives postfix behavior.
        this.prefix = content.optBoolean("prefix")
        this.argument = NodeFactory.create(content.optJSONObject("argument"))
    }
}
