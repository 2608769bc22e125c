/*
 * Represents an arrow function expression. parse collects parameter nodes and the body. evaluate
 * wraps them with the current scope into a FunctionDef without running the body.
 */
package com.kuaishou.merchant.dalrevan.node.expr

import com.kuaishou.merchant.dalrevan.ds.JsEvaluator
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.js.node.FunctionDef
import node.Evaluable
import node.Node2
import node.NodeFactory
import org.json.JSONObject
import util.forEachNonNull
import util.getContent
import app.variable.JsStackHolder
import app.variable.Scope

class ExprArrowFuncNode : Node2(109), Evaluable {

    val params: MutableList<Node2> = mutableListOf()
    lateinit var body: Node2

    override fun parse(element: JSONObject) {
        if (PatchProxy.applyVoidOneRefs(element, this, ExprArrowFuncNode::class.java, "3")) {
            return
        }
        val content = element.getContent()
        // A missing "params" array leaves the list empty, and null items are skipped.
        content.optJSONArray("params")?.forEachNonNull {
            params.add(NodeFactory.create(it))
        }
        body = NodeFactory.create(content.optJSONObject("body"))
    }

    override fun evaluate(evaluator: JsEvaluator, frame: JsStackHolder, scope: Scope): Any? {
        val proxy = PatchProxy.applyThreeRefs(evaluator, frame, scope, this, ExprArrowFuncNode::class.java, "4")
        if (proxy != PatchProxyResult::class.java) {
            return proxy
        }
        // Each evaluation makes a new FunctionDef named "FunctionArrayExpr" that captures the
        // scope passed in and shares this node's params list and body.
        return FunctionDef("FunctionArrayExpr", params, body, scope)
    }
}
