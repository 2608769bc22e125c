/*
 * Resolves an identifier by probing sources in order: scope variables, data-source values,
 * globals, signals, signal handlers, memos, then declared functions, throwing JsError if none
 * match. The first hit wins, so a variable shadows a same-named signal. A signal read subscribes
 * the frame's listener and records the read before returning the value.
 */
package com.kuaishou.merchant.dalrevan.node.expr

import app.js.core.Evaluable
import app.expression.Node2
import com.kuaishou.merchant.dalrevan.cls.JsError
import com.kuaishou.merchant.dalrevan.ds.JsEvaluator
import com.kuaishou.merchant.dalrevan.js.JsxParams
import com.kuaishou.merchant.dalrevan.node.decl.FunctionNode
import org.json.JSONObject
import signal.readValue
import util.getContent
import util.getName
import app.variable.JsStackHolder
import app.variable.Scope

class IdNode() : Node2(108), Evaluable {

  lateinit var name: String

  constructor(element: JSONObject) : this() {
    parse(element)
  }

  override fun parse(element: JSONObject) {
    name = element.getContent().getName()
  }

  override fun evaluate(
    evaluator: JsEvaluator,
    frame: JsStackHolder,
    scope: Scope,
  ): Any? {
    // The literal name undefined maps to null before any lookup, so no variable of that name can
    // shadow it.
    if (name == "undefined") return null
    scope.findVariable(name)?.let {
      if (it.value is JsxParams) {
        (it.value as JsxParams).scope = scope
      }
      return it
    }
    evaluator.dataSource.resolveValue(name)?.let {
      return it
    }
    evaluator.dataSource.resolveGlobal(name, evaluator)?.let {
      return it
    }
    scope.findSignal(name)?.let {
      val effects = frame.frameListener
      // The listener attaches only while the frame is not dirty; its callback marks the frame
      // dirty and re-runs the frame's expression in this same scope.
      if (effects != null && !effects.dirty) {
        it.addListener(effects) { signalValue ->
          effects.dirty = true
          effects.expression?.let { expr ->
            effects.value = evaluator.invokeWithFrame(expr, null, null, scope, effects)
          }
        }
      }
      scope.context?.trackRead(it)
      return it.readValue()
    }
    scope.findSignalHandler(name)?.let {
      scope.context?.trackWrite(it.signal)
      it.signal.listeners.entries.forEach { item ->
        scope.context?.trackWrite(item.key)
      }
      return it
    }
    scope.findMemo(name)?.let {
      scope.context?.trackRead(it)
      return it.value
    }
    scope.findFunction(name)?.let {
      val obj = it.toDecl(scope)
      obj?.let {
        return it
      }
    }
    throw JsError("can't find obj for id " + name)
  }
}
