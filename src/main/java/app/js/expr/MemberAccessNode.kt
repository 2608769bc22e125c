/*
 * Evaluates a member access such as a.b or a[expr] into a MemberReference rather than a value.
 * evaluate first evaluates and unwraps the object expression. It then adapts raw host values (JSON
 * objects and arrays, strings, maps, numbers, lists) into JsObject2 wrappers. makeReference pairs
 * that wrapper with the key. parse fills obj, property and computed from the JSON content, and
 * must run before evaluate.
 */
package app.js.expr

import app.common.util.getContent
import app.js.core.Evaluable
import app.expression.Node2
import app.js.core.NodeFactory
import app.variable.JsObject2
import app.variable.JsStackHolder
import app.variable.MemberReference
import app.variable.Scope
import app.variable.ValueConverter
import com.kuaishou.merchant.dalrevan.ds.JsEvaluator
import com.kuaishou.merchant.dalrevan.js.JsArray
import com.kuaishou.merchant.dalrevan.js.JsObject
import com.kuaishou.merchant.dalrevan.node.expr.IdNode
import jsobject.JsNumber
import jsobject.JsString
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import org.json.JSONArray
import org.json.JSONObject

class MemberAccessNode(nodeType: Int) : Node2(nodeType), Evaluable {
    lateinit var obj: Node2
    lateinit var property: Node2
    var computed = false
    override fun evaluate(evaluator: JsEvaluator, frame: JsStackHolder, scope: Scope): Any? {
        val patchProxyResult = PatchProxy.applyThreeRefs(
            evaluator,
            frame,
            scope,
            this,
            MemberAccessNode::class.java,
            "6"
        )
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult
        }
        val unwrapValue = ValueConverter.unwrapValue(evaluator.evaluateNode(obj, frame, scope))
        val jsObj2: JsObject2?
        if (unwrapValue == null) {
            // After handleNullObject returns, a null object leaves jsObj2 null, so the let below
            // makes the whole access evaluate to null.
            handleNullObject()
            jsObj2 = null
        } else {
            // Values that already are JsObject2 are checked first and pass through without a new
            // wrapper. For example, a Kotlin List becomes a JsArray and an Int becomes a JsNumber.
            jsObj2 = if (unwrapValue is JsObject2) {
                unwrapValue
            } else if (unwrapValue is JSONObject) {
                JsObject(
                    unwrapValue
                )
            } else if (unwrapValue is JSONArray) {
                JsArray(
                    unwrapValue
                )
            } else if (unwrapValue is String) {
                JsString(
                    unwrapValue.toString()
                )
            } else if (unwrapValue is Map<*, *>) {
                JsObject(unwrapValue as Map<Any, Any?>?)
            } else if (unwrapValue is Number) {
                JsNumber(unwrapValue)
            } else if (unwrapValue is List<*>) {
                JsArray(
                    unwrapValue as List<Any?>
                )
            } else {
                // Booleans and any type not listed above produce null instead of a reference.
                return null
            }
        }
        return jsObj2?.let { makeReference(evaluator, it, computed, property, frame, scope) }
    }

    override fun parse(obj: JSONObject) {
        if (PatchProxy.applyVoidOneRefs(obj, this, MemberAccessNode::class.java, "5")) {
            return
        }
        val fromObject = getContent(obj)
        this.obj = NodeFactory.createNode(fromObject.optJSONObject("object"))
        property = NodeFactory.createNode(fromObject.optJSONObject("property"))
        // optBoolean yields false when "computed" is absent, so the property is then treated as a
        // plain identifier.
        computed = fromObject.optBoolean("computed")
    }

    // Computed access (obj[expr]) evaluates the key; otherwise the property must be an identifier.
    fun makeReference(
        evaluator: JsEvaluator,
        obj2: JsObject2,
        computed: Boolean,
        expression: Node2,
        frame: JsStackHolder,
        scope: Scope
    ): MemberReference? {
        // The six-element argument array is built and the patch lookup attempted only when
        // PatchProxy.isSupport reports support for this class.
        if (PatchProxy.isSupport(MemberAccessNode::class.java)) {
            val patchProxyResult = PatchProxy.apply(
                arrayOf(evaluator, obj2, computed, expression, frame, scope),
                this,
                MemberAccessNode::class.java,
                "7"
            )
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as MemberReference?
            }
        }
        // Example: for a[i] where i evaluates to 2, the result is MemberReference(a, 2). For a.b,
        // the result is MemberReference(a, "b"), taken from the IdNode's name.
        return if (computed) {
            val unwrapValue = ValueConverter.unwrapValue(evaluator.evaluateNode(expression, frame, scope))
                ?: return null
            MemberReference(obj2, unwrapValue)
        } else if (expression is IdNode) {
            MemberReference(obj2, expression.name)
        } else {
            // A non-computed access whose property node is not an IdNode yields no reference.
            null
        }
    }
}
