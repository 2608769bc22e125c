package node

import org.json.JSONObject

/**
 * A node of a parsed script (statement, expression or declaration). [type] is the node's kind
 * code from the compiled bundle; [parse] reads the node's fields from its JSON form.
 */
open class Node2(@JvmField val type: Int) {

    /** Reads the node's fields from its JSON form; nodes without fields keep the default. */
    open fun parse(element: JSONObject) {
    }
}
