/*
 * Holds one function declaration. parse reads its name, parameter nodes and body from the JSON
 * content. execute only registers this node with the scope, and toDecl packs the stored parts into
 * a FunctionDef. parse must run before execute or toDecl, because name and body are lateinit.
 */
package com.kuaishou.merchant.dalrevan.node.decl

import com.kuaishou.merchant.dalrevan.ds.JsEvaluator
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.js.node.FunctionDef
import node.Executable
import node.Node2
import node.NodeFactory
import org.json.JSONObject
import util.forEachNonNull
import util.getContent
import util.getName
import app.variable.JsStackHolder
import app.variable.Scope

class FunctionNode : Node2(10), Executable {
    lateinit var name: String
    val params: MutableList<Node2> = mutableListOf()
    lateinit var body: Node2

    override fun parse(element: JSONObject) {
        // When PatchProxy reports the call as handled, parsing is skipped and name and body stay
        // unset.
        if (PatchProxy.applyVoidOneRefs(element, this, FunctionNode::class.java, "5")) {
            return
        }
        val content = element.getContent()
        name = content.getName()
        // A missing "param" array leaves params empty, and null entries are skipped.
        content.optJSONArray("param")?.forEachNonNull {
            params.add(NodeFactory.create(it))
        }
        body = NodeFactory.create(content.optJSONObject("body"))
    }

    override fun execute(evaluator: JsEvaluator, frame: JsStackHolder, scope: Scope) {
        if (PatchProxy.applyVoidThreeRefs(evaluator, frame, scope, this, FunctionNode::class.java, "7")) {
            return
        }
        // No body runs here; the declaration only becomes visible through the scope.
        scope.addFunction(this)
    }

    /**
     * 将函数节点转为函数声明
     */
    fun toDecl(scope: Scope? = null): FunctionDef {
        // Any PatchProxy result other than the PatchProxyResult class replaces the normal
        // FunctionDef.
        val proxy = PatchProxy.applyOneRefs(scope, this, FunctionNode::class.java, "6")
        if (proxy != PatchProxyResult::class.java) {
            return proxy as FunctionDef
        }
        // The last flag is true when the name starts with an upper-case letter, so "Card" gives
        // true and "card" gives false; an empty name throws here.
        return FunctionDef(name, params, body, scope, name[0].isUpperCase())
    }
}
