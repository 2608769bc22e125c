/*
 * Turns a named member list into a JsObject bound to a variable. parse reads the name and one
 * VariableDeclarator per member. evaluate fills the object from each member's evaluated
 * initializer and registers the variable. execute simply routes this node back through the
 * evaluator. Since kind is fixed at VAR, the variable always lands in the frame's jsStackFrame.
 */
package com.kuaishou.merchant.dalrevan.node.expr

import com.kuaishou.merchant.dalrevan.ds.JsEvaluator
import com.kuaishou.merchant.dalrevan.js.JsObject
import com.kuaishou.merchant.dalrevan.js.VariableKind
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.js.expr.VariableDeclarator
import node.Evaluable
import node.Executable
import node.Node2
import org.json.JSONObject
import util.forEachNonNull
import util.getContent
import util.getName
import app.variable.JsStackHolder
import app.variable.NamedVariable
import app.variable.Scope
import variable.unwrapValue

class EnumArrayNode : Node2(14), Evaluable, Executable {

    lateinit var name: String
    val kind: VariableKind = VariableKind.VAR
    val members: MutableList<VariableDeclarator> = mutableListOf()


    override fun parse(element: JSONObject) {
        if (PatchProxy.applyVoidOneRefs(element, this, EnumArrayNode::class.java, "3")) {
            return
        }
        val content = element.getContent()
        name = content.getName()
        content.optJSONArray("members")?.forEachNonNull {
            members.add(VariableDeclarator(it))
        }
    }

    override fun evaluate(evaluator: JsEvaluator, frame: JsStackHolder, scope: Scope): Any? {
        val proxy = PatchProxy.applyThreeRefs(evaluator, frame, scope, this, EnumArrayNode::class.java, "5")
        if (proxy != PatchProxyResult::class.java) {
            return proxy
        }
        val kind = this.kind
        val obj = JsObject()
        // The variable wraps obj before the members are filled, so it holds every value set below.
        val variable = NamedVariable(name, kind, obj)
        members?.forEach {
            // A member with a null name still has its initializer evaluated but is not stored; a
            // repeated name overwrites the earlier one, so A=1 then A=2 leaves A=2.
            val key: String? = it?.name
            val value = evaluator.evaluateNode(it!!.initializer, frame, scope).unwrapValue()
            if (key != null) {
                obj.setValue(key, value)
            }
        }
        if (kind == VariableKind.VAR) {
            frame.jsStackFrame.addVariable(variable)
        } else {
            scope.addVariable(variable)
        }
        return variable
    }

    override fun execute(evaluator: JsEvaluator, frame: JsStackHolder, scope: Scope) {
        if (PatchProxy.applyVoidThreeRefs(evaluator, frame, scope, this, EnumArrayNode::class.java, "4")) {
            return
        }
        // Execution delegates to evaluator.evaluateNode with this node, and the returned variable
        // is dropped.
        evaluator.evaluateNode(this, frame, scope)

    }
}
