/*
 * Evaluating a parsed function expression produces a FunctionDef holding the name, parameters and
 * body from parse together with the scope current at evaluation time, so parse must run before
 * evaluate.
 */
package com.kuaishou.merchant.dalrevan.node.expr

import app.js.core.Evaluable
import app.expression.Node2
import ast.NodeFactory
import com.kuaishou.merchant.dalrevan.ds.JsEvaluator
import app.js.node.FunctionDef
import org.json.JSONObject
import util.forEachNonNull
import util.getContent
import app.variable.JsStackHolder
import app.variable.Scope

class ExprFuncNode : Node2(107), Evaluable {

  lateinit var body: Node2
  lateinit var name: String
  val params = mutableListOf<Node2>()

  override fun evaluate(
    evaluator: JsEvaluator,
    frame: JsStackHolder,
    scope: Scope,
  ): Any? {
    // The body is not evaluated here; it is handed to FunctionDef unchanged alongside the scope.
    return FunctionDef(name, params, body, scope)
  }

  override fun parse(element: JSONObject) {
    val content = element.getContent()

    content.optJSONArray("params")?.forEachNonNull {
      params.add(NodeFactory.create(it))
    }

    name = content.optString("name") ?: ""
    body = NodeFactory.create(content.optJSONObject("body"))
  }
}
