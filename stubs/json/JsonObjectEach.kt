// Outside code (the JSON helpers' Kotlin extensions): iteration over a JsonObject's members.
@file:JvmName("JsonObjectEach")

package json

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/** Calls [action] with each member's name and value, in the object's order. */
inline fun JsonObject.forEach(action: (key: String, value: JsonElement) -> Unit) {
    for ((key, value) in entrySet()) {
        action(key, value)
    }
}
