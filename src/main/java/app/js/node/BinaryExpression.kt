/*
 * Builds a binary-expression node from a JSON element, reading the content's "left" object into an
 * IdNode and its "right" object through NodeFactory.
 */
package app.js.node

import app.js.base.Node2
import app.js.base.NodeFactory
import com.kuaishou.merchant.dalrevan.node.expr.IdNode
import app.common.util.getContent
import org.json.JSONObject

class BinaryExpression() : Node2(20) {
    lateinit var left: IdNode
    lateinit var right: Node2

    override fun parse(element: JSONObject) {
        val content = getContent(element)
        left = IdNode(content.optJSONObject("left"))
        right = NodeFactory.create(content.optJSONObject("right"))
    }
}
