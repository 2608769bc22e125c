/*
 * Parses an element's "argument" object into an IdNode and exposes it through a read-only
 * property.
 */
package app.js.node

import app.common.util.getContent
import app.js.ast.Node2
import com.kuaishou.merchant.dalrevan.node.expr.IdNode
import org.json.JSONObject

class IdentifierRef : Node2(120) {
    private lateinit var identifierNode: IdNode

    /**
     * Reading this before parse throws, since the backing field is lateinit.
     */
    val identifier: IdNode
        get() {
            return identifierNode
        }

    override fun parse(element: JSONObject) {
        val content = element.getContent()
        val argument = content.optJSONObject("argument")
        identifierNode = IdNode(argument)
    }
}
