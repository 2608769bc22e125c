/*
 * Evaluates a unary operator node. The operand is evaluated and unwrapped once, inside the branch
 * for the operator. The operators handled are "-", "+", "!" and "typeof". Any other operator
 * string is accepted by parse but throws a JsError when evaluate runs. parse must set argument and
 * operator first, because both are lateinit.
 */
package app.js.expr

import app.common.util.getContent
import app.common.util.toNumber
import app.js.core.Evaluable
import app.expression.Node2
import app.js.core.NodeFactory
import app.js.node.FunctionDef
import app.variable.JsStackHolder
import app.variable.Scope
import app.variable.ValueConverter
import com.kuaishou.merchant.dalrevan.cls.JsError
import com.kuaishou.merchant.dalrevan.ds.JsEvaluator
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import org.json.JSONObject

class UnaryNode : Node2(112), Evaluable {
    lateinit var argument: Node2
    lateinit var operator: String

    override fun evaluate(evaluator: JsEvaluator, frame: JsStackHolder, scope: Scope): Any? {
        val patchProxyResult = PatchProxy.applyThreeRefs(
            evaluator,
            frame,
            scope,
            this,
            UnaryNode::class.java,
            "6"
        )
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult
        }
        return when (operator) {
            "-" -> {
                val numberOrValueOf = toNumber(
                    ValueConverter.unwrapValue(
                        evaluator.evaluateNode(
                            argument,
                            frame,
                            scope
                        )
                    )
                )
                // Only a Float from toNumber keeps its fractional form when negated. Any other
                // result is converted with toLong before negation, so an operand of 7 gives -7L.
                if (numberOrValueOf is Float) {
                    -numberOrValueOf.toFloat()
                } else {
                    -numberOrValueOf.toLong()
                }
            }
            "+" -> when (val unwrapValue =
                ValueConverter.unwrapValue(evaluator.evaluateNode(argument, frame, scope))) {
                is Number -> {
                    // Numbers come back as the same object, with no conversion. Values that are
                    // neither numbers nor strings, such as booleans, null or objects, fall through
                    // to the Int 0.
                    unwrapValue
                }
                is String -> {
                    // Unparsable strings become 0
                    try {
                        // A dot selects Float parsing, so "3.5" gives 3.5f, while "42" gives 42L.
                        if (unwrapValue.contains(".")) {
                            unwrapValue.toFloat()
                        } else {
                            unwrapValue.toLong()
                        }
                    } catch (e: Exception) {
                        0
                    }
                }
                else -> 0
            }

            "!" -> {
                // Only a Boolean is actually negated. null gives true, and any other value,
                // including the number 0, gives false.
                when (val flag = ValueConverter.unwrapValue(
                    evaluator.evaluateNode(argument, frame, scope)
                )) {
                    is Boolean -> {
                        !flag
                    }
                    null -> {
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
            "typeof" -> when (ValueConverter.unwrapValue(evaluator.evaluateNode(argument, frame, scope))
            ) {
                // Branches are tried in order, so null reports "undefined" before the type checks
                // run. Values that match no type branch, such as booleans and maps, report
                // "object".
                null -> {
                    "undefined"
                }
                is Number -> {
                    "number"
                }
                is String -> {
                    "string"
                }
                is FunctionDef -> {
                    "function"
                }
                "undefined" -> {
                    "undefined"
                }
                else -> {
                    "object"
                }
            }
            else -> {
                // This error is raised at evaluation time, not at parse time, so an unknown
                // operator only fails when its node runs.
                throw JsError("not support: $operator")
            }
        }
    }

    override fun parse(obj: JSONObject) {
        if (PatchProxy.applyVoidOneRefs(obj, this, UnaryNode::class.java, "5")) {
            return
        }
        val fromObject = getContent(obj)
        argument = NodeFactory.createNode(fromObject.optJSONObject("argument"))
        // The operator is stored as read. It is checked against the supported set only later, in
        // evaluate.
        operator = fromObject.optString("operator")
    }
}
