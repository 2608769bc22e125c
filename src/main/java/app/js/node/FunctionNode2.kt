/*
 * Builds a node from a JSON element's content, wrapping its "param" object in an IdNode and
 * turning its "body" object into a child node through NodeFactory.
 */
package app.js.node

import app.js.base.Node2
import com.kuaishou.merchant.dalrevan.node.expr.IdNode
import app.js.base.NodeFactory
import app.common.util.getContent
import org.json.JSONObject

class FunctionNode2() : Node2(206) {
    lateinit var param: IdNode
    lateinit var body: Node2

    override fun parse(element: JSONObject) {
        val jsonObject = getContent(element)

        param = IdNode(jsonObject.optJSONObject("param"))
        body = NodeFactory.create(jsonObject.optJSONObject("body"))
    }
}
