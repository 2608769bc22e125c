/*
 * Builds a template string by interleaving the literal text pieces with the results of evaluating
 * the embedded expressions.
 */
package com.kuaishou.merchant.dalrevan.node.expr

import app.js.core.Evaluable
import app.expression.Node2
import ast.NodeFactory
import com.kuaishou.merchant.dalrevan.ds.JsEvaluator
import org.json.JSONObject
import util.forEachNonNull
import util.getContent
import util.getValue
import app.variable.JsStackHolder
import app.variable.Scope

class LiteralTemplateNode : Node2(305), Evaluable {

  val quasis = mutableListOf<String>()
  val expressions = mutableListOf<Node2>()

  override fun evaluate(
    evaluator: JsEvaluator,
    frame: JsStackHolder,
    scope: Scope,
  ): Any? {
    val builder = StringBuilder()
    val size = quasis.size
    // The loop is driven by quasis, and expression i follows quasi i: quasis ["a ", "!"] with one
    // expression x give "a " + x + "!". Expressions beyond the quasi count are never evaluated,
    // and a null result appends "null".
    for (i in 0 until size) {
      builder.append(quasis[i])
      if (i < expressions.size) {
        builder.append(evaluator.evaluateNode(expressions[i], frame, scope));
      }
    }
    return builder.toString();
  }

  override fun parse(element: JSONObject) {
    val content = element.getContent()

    content.optJSONArray("quasis")?.forEachNonNull {
      quasis.add(it.getContent().getValue<String>())
    }

    content.optJSONArray("expressions")?.forEachNonNull {
      expressions.add(NodeFactory.create(it))
    }
  }
}
