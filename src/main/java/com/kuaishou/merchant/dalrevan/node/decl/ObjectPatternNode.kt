/*
 * Parses an object pattern into an init expression node and an ordered list of ObjEntry pairs.
 * Each pair joins an IdNode built from the entry's "key" object with a node built from its value.
 */
package com.kuaishou.merchant.dalrevan.node.decl

import com.kuaishou.merchant.dalrevan.node.expr.IdNode
import com.kwai.robust.PatchProxy
import app.js.expr.ObjEntry
import node.Node2
import node.NodeFactory
import org.json.JSONObject
import util.forEachNonNull
import util.getContent
import util.getValue

class ObjectPatternNode : Node2(15) {
    lateinit var init: Node2
    val properties: MutableList<ObjEntry> = mutableListOf()

    override fun parse(element: JSONObject) {
        if (PatchProxy.applyVoidOneRefs(element, this, ObjectPatternNode::class.java, "3")) {
            return
        }
        val content = element.getContent()
        init = NodeFactory.create(content.optJSONObject("init"))
        // Entries keep JSON order and null entries are skipped; a value that is not a JSONObject
        // fails the cast.
        content.optJSONArray("properties")?.forEachNonNull {
            properties.add(
                ObjEntry(
                    IdNode(it.optJSONObject("key")),
                    NodeFactory.create(it.getValue() as JSONObject)
                )
            )
        }
    }

}
