package node

import org.json.JSONObject
import util.getContent

/**
 * A literal text child of a JSX element. It is not evaluated: the evaluator wraps it as it is, and
 * rendering it gives its text.
 */
class JsxTextNode : Node2(501) {
    var text: String = ""

    override fun parse(element: JSONObject) {
        val content = element.getContent()
        text = content.optString("value", content.optString("text"))
    }

    fun renderText(): String = text
}

/** A node that is rendered as it stands, without evaluation. */
typealias RawNode = JsxTextNode
