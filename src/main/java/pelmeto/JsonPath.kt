@file:JvmName("JsonPath")

package pelmeto

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import json.JsonPrimitiveValue

/**
 * Walks [names] as a key path and returns the [JsonPrimitiveValue] at the end, or null
 * when any hop is missing, a hop before the end isn't an object, or the end isn't a
 * [JsonPrimitiveValue].
 */
fun findObject(element: JsonElement?, vararg names: String): JsonPrimitiveValue? {
    var current = element ?: return null
    // With no names, the element itself is returned when it is a JsonPrimitiveValue.
    for (name in names) {
        current = (current as? JsonObject)?.get(name) ?: return null
    }
    return current as? JsonPrimitiveValue
}
