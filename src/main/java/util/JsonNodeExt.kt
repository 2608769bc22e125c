package util

import org.json.JSONArray
import org.json.JSONObject

/**
 * Readers of the script syntax tree, which arrives as JSON: each node keeps its fields under
 * "content", and named nodes keep the name under "name".
 */

/** The node's "content" object; an empty object when the node has none. */
fun JSONObject.getContent(): JSONObject = optJSONObject("content") ?: JSONObject()

/** The node's "name"; empty when absent. */
fun JSONObject.getName(): String = optString("name")

/** The node's "value" as stored, or null when absent. */
@Suppress("UNCHECKED_CAST")
fun <T> JSONObject.getValue(): T = opt("value") as T

/** The node's numeric "type"; 0 when absent or not numeric. */
fun JSONObject.getType(): Int = optInt("type")

/** Runs the action on every entry that is a JSON object; null and JSONObject.NULL entries are skipped. */
fun JSONArray.forEachNonNull(action: (JSONObject) -> Unit) {
    for (i in 0 until length()) {
        val item = opt(i)
        if (item is JSONObject) {
            action(item)
        }
    }
}
