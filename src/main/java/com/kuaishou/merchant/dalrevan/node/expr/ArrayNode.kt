/*
 * Builds a JsArray from element nodes. parse creates one node per non-null item in the element's
 * "content" array. evaluate evaluates each node in order, unwraps the result and pushes it,
 * spreading array-valued ArgumentNodes.
 */
package com.kuaishou.merchant.dalrevan.node.expr

import com.kuaishou.merchant.dalrevan.ds.JsEvaluator
import com.kuaishou.merchant.dalrevan.js.JsArray
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.js.expr.ArgumentNode
import node.Evaluable
import node.Node2
import node.NodeFactory
import org.json.JSONObject
import util.forEachNonNull
import app.variable.JsStackHolder
import app.variable.Scope
import variable.unwrapValue

class ArrayNode : Node2(100), Evaluable {

    val elements: MutableList<Node2> = mutableListOf()

    override fun evaluate(evaluator: JsEvaluator, frame: JsStackHolder, scope: Scope): Any? {
        val proxy = PatchProxy.applyThreeRefs(evaluator, frame, scope, this, ArrayNode::class.java, "2")
        if (proxy != PatchProxyResult::class.java) {
            return proxy
        }
        // A fresh array is built on each evaluation, so separate evaluations never share one
        // array.
        val array = JsArray()
        elements.forEach {
            val value = evaluator.evaluateNode(it, frame, scope).unwrapValue()
            // An ArgumentNode whose value is a JsArray is spread: for elements a, [1, 2], b with
            // the middle one an ArgumentNode, the result is [a, 1, 2, b]; other values are pushed
            // as one element.
            if (it is ArgumentNode) {
                if (value is JsArray) {
                    for (elem in value) {
                        array.push(elem)
                    }
                } else {
                    array.push(value)
                }
            } else {
                array.push(value)
            }

        }
        return array
    }


    override fun parse(element: JSONObject) {
        val proxy = PatchProxy.applyVoidOneRefs(element, this, ArrayNode::class.java, "1")
        if (proxy) {
            return
        }
        // Unlike the other nodes, this reads "content" directly from the element as an array
        // instead of through getContent.
        element.optJSONArray("content").forEachNonNull {
            elements.add(NodeFactory.create(it))
        }
    }


}
