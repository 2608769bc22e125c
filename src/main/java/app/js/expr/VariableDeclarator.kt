/*
 * Declaration node for one variable that holds its name and an initializer node, both built from
 * JSON. It does not implement Evaluable.
 */
package app.js.expr

import app.common.util.getContent
import app.common.util.getName
import app.js.node.Node2
import app.js.node.NodeFactory
import org.json.JSONObject

class VariableDeclarator : Node2 {
    lateinit var name: String
    lateinit var initializer: Node2

    constructor() : super(400)
    /**
     * This constructor parses straight away, so name and initializer are set before the object is
     * returned.
     */
    constructor(element: JSONObject) : this() {
        parseJson(element)
    }

    override fun parseJson(element: JSONObject) {
        val content = element.getContent()
        name = content.getName()
        initializer = NodeFactory.create(content.optJSONObject("initializer"))
    }
}
