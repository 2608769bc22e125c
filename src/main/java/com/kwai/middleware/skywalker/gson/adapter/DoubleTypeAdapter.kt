/*
 * Reads JSON values into Double leniently, turning null, empty, "null" or unparsable text into 0.0
 * instead of failing. Writing passes the number straight to the JsonWriter.
 */
package com.kwai.middleware.skywalker.gson.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class DoubleTypeAdapter : TypeAdapter<Number>() {
    override fun read(reader: JsonReader?): Number {
        val patchProxyResult = PatchProxy.applyOneRefs(reader, this, DoubleTypeAdapter::class.java, "2")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as Number
        }
        if (reader == null) {
            return 0.0
        }
        if (reader.peek() === JsonToken.NULL) {
            reader.nextNull()
            return 0.0
        }
        // nextString() accepts both numeric and string tokens, so 3.5 and "3.5" both give 3.5,
        // while "abc" throws NumberFormatException and falls back to 0.0.
        return try {
            val nextString = reader.nextString()
            if ("" == nextString || nextString.equals("null", true)) 0.0 else nextString.toDouble()
        } catch (unused: Exception) {
            0.0
        }
    }

    override fun write(writer: JsonWriter?, number: Number?) {
        if (!PatchProxy.applyVoidTwoRefs(writer, number, this, DoubleTypeAdapter::class.java, "1")) {
            if (writer != null) {
                // JsonWriter writes a null number as JSON null.
                writer.value(number)
            }
        }
    }
}
