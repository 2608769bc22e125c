package node

import org.json.JSONObject

/**
 * A node of a parsed script (statement, expression or declaration). [type] is the node's kind
 * code from the compiled bundle; [parse] reads the node's fields from its JSON form.
 */
open class Node2(@JvmField val type: Int) {

    /** Reads the node's fields from its JSON form; by default through [parseJson]. */
    open fun parse(element: JSONObject) {
        parseJson(element)
    }

    /** Reads the node's fields from its JSON form, for nodes that read them under this name. */
    open fun parseJson(element: JSONObject) {
    }

    /** Reports a member access on a null or undefined object; the access then yields null. */
    protected fun handleNullObject() {
        app.common.util.AppLog.logDebug("script node $type: member access on null")
    }

    /** Reports a call of a null or undefined callee; the call then yields null. */
    protected fun handleNullCallee() {
        app.common.util.AppLog.logDebug("script node $type: call of null")
    }
}
