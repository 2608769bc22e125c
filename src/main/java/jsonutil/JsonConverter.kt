package jsonutil

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

/**
 * Turns a Gson tree into plain maps, lists and values. Numbers without a fraction become Long
 * (Int when they fit), so an id sent as 12 does not come out as 12.0.
 */
object JsonConverter {

    @JvmStatic
    fun toMapFixDouble(element: JsonElement?): Any? {
        if (element == null || element.isJsonNull) return null
        return when (element) {
            is JsonObject -> {
                val map = LinkedHashMap<String, Any?>()
                for ((key, value) in element.entrySet()) {
                    map[key] = toMapFixDouble(value)
                }
                map
            }
            is JsonArray -> element.map { toMapFixDouble(it) }
            is JsonPrimitive -> primitiveValue(element)
            else -> null
        }
    }

    private fun primitiveValue(primitive: JsonPrimitive): Any? {
        if (primitive.isBoolean) return primitive.asBoolean
        if (primitive.isString) return primitive.asString
        val number = primitive.asNumber
        val d = number.toDouble()
        if (d.isNaN() || d.isInfinite() || d != Math.floor(d)) return d
        val l = number.toLong()
        return if (l >= Int.MIN_VALUE && l <= Int.MAX_VALUE) l.toInt() else l
    }
}
