/*
 * Holds an array destructuring pattern parsed from JSON: the initializer expression built through
 * NodeFactory and the ordered target names, which DeclVarListNode reads through the getters.
 */
package com.kuaishou.merchant.dalrevan.node.decl

import app.common.util.forEachNonNull
import app.common.util.getContent
import app.expression.Node2
import app.js.core.NodeFactory
import org.json.JSONObject

class ArrayPatternNode : Node2(13) {

    private val nameList: MutableList<String> = mutableListOf()
    private lateinit var init: Node2

    override fun parse(element: JSONObject) {
        val content = element.getContent()
        val initNode = content.optJSONObject("init")
        init = NodeFactory.create(initNode)

        // Order is kept because names are later bound by position, the first name to index 0.
        content.optJSONArray("nameList")?.forEachNonNull<String> {
            nameList.add(it)
        }
    }

    fun getInit(): Node2 {
        return init
    }

    fun getNames(): MutableList<String> {
        return nameList
    }
}
