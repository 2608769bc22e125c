package app.common.util

import org.json.JSONObject

/** The "content" object of an AST node as a plain call, for callers that don't use the extension. */
fun getContent(element: JSONObject): JSONObject = element.optJSONObject("content") ?: JSONObject()

/** The value as a script number, as a plain call: see [Any?.toNumber]. */
internal fun toNumber(value: Any?): Number = value.toNumber()
