/*
 * Gson serializer that writes a TypedValue2 as one flat JSON object: its type under "result", a
 * non-null message under "message", then the fields of its serialized data copied to the top
 * level.
 */
package com.kwai.yoda.kernel.bridge

import app.yoda.bridge.TypedValue2
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import util.Checks
import java.lang.reflect.Type

class FunctionResultGsonAdapter : JsonSerializer<TypedValue2> {
    companion object {
        const val RESULT_KEY = "result"
        const val MESSAGE_KEY = "message"
    }

    override fun serialize(
        value: TypedValue2?,
        type: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // A null value or type throws IllegalArgumentException.
        require(value != null && type != null) { "The data is invalid" }
        val js = context?.serialize(value.data)
        return JsonObject().apply {
            addProperty(RESULT_KEY, value.type)
            value.message?.let { addProperty(MESSAGE_KEY, it) }
            // Flatten the serialized data's fields into the result object
            if (Checks.isTrue(js?.isJsonObject) && js != null) {
                js.asJsonObject?.entrySet()?.forEach {
                    add(it.key, it.value)
                }
            }
        }
    }
}
