/*
 * Builds a variable-declaration node from a JSON element's content. The kind comes from
 * VariableKind.parse and the name is read as a string. A value node is created through NodeFactory
 * only when an init object is present; otherwise value stays null.
 */
package app.js.node

import app.common.util.getContent
import app.common.util.getInit
import app.common.util.getKind
import app.common.util.getName
import app.js.base.Node2
import app.js.base.NodeFactory
import com.kuaishou.merchant.dalrevan.js.VariableKind
import org.json.JSONObject

class VariableDeclarator() : Node2(11) {
    lateinit var kind: VariableKind
    lateinit var name: String
    var value: Node2? = null

    override fun parse(element: JSONObject) {
        val content = getContent(element)
        this.kind = VariableKind.parse(content.getKind())
        this.name = content.getName()
        val init = content.getInit()
        if (init != null) {
            this.value = NodeFactory.create(init)
        }
    }
}
