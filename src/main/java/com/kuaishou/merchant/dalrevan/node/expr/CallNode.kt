/*
 * Evaluates a call expression. parse reads the callee node and the argument nodes. evaluate
 * evaluates the callee first, then each argument in order, and dispatches on the callee's runtime
 * type. Functions, member references and FunctionDefs are invoked. Signal, effect and memo objects
 * are set up or updated from the arguments and returned as themselves. JsValueHandler and JsClass
 * receive the whole argument list.
 */
package com.kuaishou.merchant.dalrevan.node.expr

import app.jsbridge.builtins.JsValueHandler
import com.kuaishou.merchant.dalrevan.cls.JsClass
import com.kuaishou.merchant.dalrevan.ds.JsEvaluator
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.js.node.FunctionDef
import node.Evaluable
import node.Node2
import node.NodeFactory
import org.json.JSONObject
import signal.ComputedEffect
import signal.Effect
import signal.MemoSignal
import signal.ObservableSignal
import util.forEachNonNull
import util.getContent
import app.variable.JsFunction
import app.variable.JsStackHolder
import app.variable.MemberReference
import app.variable.Scope
import variable.unwrapValue

class CallNode(type: Int) : Node2(type), Evaluable {

    lateinit var callee: Node2
    val arguments: MutableList<Node2> = mutableListOf()


    override fun evaluate(evaluator: JsEvaluator, frame: JsStackHolder, scope: Scope): Any? {
        val proxy = PatchProxy.applyThreeRefs(evaluator, frame, scope, this, CallNode::class.java, "4")
        if (proxy != PatchProxyResult::class.java) {
            return proxy
        }
        val calleeEvaluated= evaluator.evaluateNode(callee, frame, scope).unwrapValue()
        // Arguments are evaluated left to right after the callee and unwrapped, so params holds
        // plain values.
        val params = arguments.map {
            if (it is Node2) evaluator.evaluateNode(it, frame, scope).unwrapValue() else null
        }

        return when (calleeEvaluated) {
            is JsFunction -> calleeEvaluated.call2(null, params)
            is MemberReference -> {
                // The member is looked up on the target at call time. A JsFunction gets the target
                // as receiver; any other value is cast to FunctionDef and invoked with that
                // target, so other types fail the cast.
                val value = calleeEvaluated.target.getMemberValue(calleeEvaluated.name)
                if (value is JsFunction) {
                    value.call2(calleeEvaluated.target, params)
                } else {
                    evaluator.invokeWithFrame(value as FunctionDef, calleeEvaluated.target, params, scope)
                }
            }
            is FunctionDef -> evaluator.invokeWithFrame(calleeEvaluated, null, params, scope)
            is ObservableSignal -> {
                // With an argument, the signal takes params[0] as its new value; without one it is
                // only returned, so s() reads and s(x) writes.
                if (params.isNotEmpty()) {
                    calleeEvaluated.updateValue(params[0])
                }
                calleeEvaluated
            }
            is Effect -> {
                // The first argument must be a FunctionDef; the effect is then registered both in
                // the scope and in the frame's filters.
                calleeEvaluated.function = params[0] as FunctionDef
                scope.addEffect(calleeEvaluated)
                frame.frameFilters.add(calleeEvaluated)
                calleeEvaluated
            }
            is MemoSignal -> {
                // A non-null first argument replaces the expression. The current expression then
                // runs with the memo passed last, and its result becomes the memo's value; with no
                // expression the memo is returned unchanged.
                if (params.getOrNull(0) != null) {
                    calleeEvaluated.expression = params[0] as FunctionDef
                }
                calleeEvaluated.expression?.run {
                    calleeEvaluated.updateValue(evaluator.invokeWithFrame(this, null, null, scope, calleeEvaluated))
                }
                calleeEvaluated
            }

            is ComputedEffect -> {
                val condition = params[0]
                // The function is stored and the effect is queued in frameCallbacks, not run here.
                calleeEvaluated.function = condition as FunctionDef
                frame.frameCallbacks.add(calleeEvaluated)
                calleeEvaluated
            }
            is JsValueHandler -> calleeEvaluated.parseValue(params)
            is JsClass -> calleeEvaluated.apply { setParams(params) }
            null -> {
                // A null callee goes to handleNullCallee, and the call then yields null.
                handleNullCallee()
                calleeEvaluated
            }
            else -> calleeEvaluated
        }
    }

    override fun parse(element: JSONObject) {
        if (PatchProxy.applyVoidOneRefs(element, this, CallNode::class.java, "3")) {
            return
        }
        val content = element.getContent()
        callee = NodeFactory.create(content.optJSONObject("callee"))
        // Null argument entries are skipped, so the argument count can be lower than the JSON
        // array length.
        content.optJSONArray("arguments")?.forEachNonNull {
            arguments.add(NodeFactory.create(it))
        }

    }
}
