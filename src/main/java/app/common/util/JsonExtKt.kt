/*
 * Kotlin extensions that read common keys from org.json objects and normalise numeric values. A
 * missing key yields null, an empty string or 0, depending on which opt method is used.
 */
package app.common.util

import org.json.JSONArray
import org.json.JSONObject

internal fun JSONObject.getContent(): JSONObject = optJSONObject("content")

internal fun <T> JSONArray.forEachNonNull(action: (T) -> Unit) {
    for (i in 0 until this.length()) {
        // Entries equal to JSONObject.NULL are skipped, so the action only ever sees real values.
        if (this[i] != JSONObject.NULL) {
            // The cast is unchecked, so an element of the wrong type fails where the action uses
            // it.
            action(this[i] as T)
        }
    }
}

internal fun JSONObject.getInit(): JSONObject? = optJSONObject("init")

internal fun JSONObject.getKind(): String = optString("kind")

internal fun JSONObject.getName(): String = optString("name")

// 整数保持原样，浮点数转为 Float，其余数字转为 Long，非数字返回 0
internal fun Any?.toNumber(): Number = when (this) {
    is Int -> this
    is Long -> this
    is Float -> this.toFloat()
    is Double -> this.toFloat()
    is Number -> this.toLong()
    else -> 0
}


/**
 * Unchecked cast: a type mismatch surfaces at the caller, not here.
 */
internal fun <T> JSONObject.getValue(): T = opt("value") as T

internal fun JSONObject.getType(): Int = optInt("type")
