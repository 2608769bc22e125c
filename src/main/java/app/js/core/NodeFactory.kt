package app.js.core

import app.expression.Node2
import org.json.JSONObject

/** Builds script nodes from their JSON form through [node.NodeFactory]. */
object NodeFactory {

    @JvmStatic
    fun create(element: JSONObject?): Node2 = node.NodeFactory.create(element)

    @JvmStatic
    fun createNode(element: JSONObject?): Node2 = node.NodeFactory.create(element)
}
