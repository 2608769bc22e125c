package com.kwai.sharelib.tools

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.lang.reflect.Type

/**
 * Reads a JSON object into a plain map: strings and booleans as they are, whole numbers as Long,
 * other numbers as Double, nested objects as maps and arrays as lists (Gson's default would read
 * every number as Double).
 */
class MapDeserializer : JsonDeserializer<Map<String?, Any?>?> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Map<String?, Any?>? =
        if (json == null || !json.isJsonObject) null else readObject(json.asJsonObject)

    private fun readObject(obj: JsonObject): Map<String?, Any?> {
        val map = LinkedHashMap<String?, Any?>()
        for ((key, value) in obj.entrySet()) {
            map[key] = readValue(value)
        }
        return map
    }

    private fun readArray(array: JsonArray): List<Any?> = array.map { readValue(it) }

    private fun readValue(element: JsonElement): Any? = when {
        element.isJsonNull -> null
        element.isJsonObject -> readObject(element.asJsonObject)
        element.isJsonArray -> readArray(element.asJsonArray)
        else -> readPrimitive(element.asJsonPrimitive)
    }

    private fun readPrimitive(primitive: JsonPrimitive): Any? = when {
        primitive.isBoolean -> primitive.asBoolean
        primitive.isNumber -> {
            val number = primitive.asNumber
            val text = number.toString()
            if (text.contains('.') || text.contains('e') || text.contains('E')) number.toDouble() else number.toLong()
        }
        else -> primitive.asString
    }
}
