/*
 * Builds a JsObject from parsed entries: spread elements copy every key of the evaluated object,
 * while key-value entries evaluate their value and store it under the key's name. Entries are
 * applied in source order, so a later key overwrites an earlier one.
 */
package com.kuaishou.merchant.dalrevan.node.expr

import app.js.core.Evaluable
import app.expression.Node2
import ast.NodeFactory
import com.kuaishou.merchant.dalrevan.cls.JsError
import com.kuaishou.merchant.dalrevan.ds.JsEvaluator
import com.kuaishou.merchant.dalrevan.js.JsObject
import org.json.JSONObject
import app.js.expr.ArgumentNode
import app.js.expr.ObjEntry
import util.forEachNonNull
import util.getType
import util.getValue
import app.variable.JsStackHolder
import app.variable.Scope
import app.variable.ValueConverter

class ObjectNode : Node2(106), Evaluable {

  val properties = mutableListOf<Any>()

  override fun evaluate(
    evaluator: JsEvaluator,
    frame: JsStackHolder,
    scope: Scope,
  ): Any? {
    val result = JsObject()

    properties.forEach {
      if (it == null) return@forEach
      if (it is ArgumentNode) {
        // A spread whose value is null, or unwraps to null, adds nothing; otherwise the unwrapped
        // value is treated as a JsObject and all its entries are copied.
        val obj = evaluator.evaluateNode(it, frame, scope);
        val res = obj?.let { o -> ValueConverter.unwrapValue(o) }
        res?.let { hr ->
          (hr as JsObject).let { o -> result.addAll(o.valuesMap) }
        }
        return@forEach
      }
      val objEntry = it as? ObjEntry
          ?: throw JsError("not support properties " + it)
      val key = objEntry.key.name
      var r = evaluator.evaluateNode(objEntry.value, frame, scope)
      // Values are unwrapped before storage, and an entry whose key name is null is not stored.
      r = ValueConverter.unwrapValue(r)
      key?.let { n -> result.setValue(n, r) }
    }
    return result
  }

  override fun parse(element: JSONObject) {
    element.optJSONArray("content")?.forEachNonNull {
      // type 116 entries are spread elements, parsed as whole nodes
      if (it.getType() == 116) {
        properties.add(NodeFactory.create(it))
      } else {
        properties.add(
          ObjEntry(
            IdNode(it.optJSONObject("key")),
            NodeFactory.create(it.getValue() as JSONObject),
          ),
        )
      }
    }
  }
}
