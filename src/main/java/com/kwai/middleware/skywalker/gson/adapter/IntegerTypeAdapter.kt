/*
 * Reads JSON values into Int leniently, mapping null, empty, "null", "0.0" and any text that
 * toInt() rejects to 0. Writing hands the number to the JsonWriter unchanged.
 */
package com.kwai.middleware.skywalker.gson.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class IntegerTypeAdapter : TypeAdapter<Number>() {
    override fun read(reader: JsonReader?): Number {
        val patchProxyResult = PatchProxy.applyOneRefs(reader, this, IntegerTypeAdapter::class.java, "2")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as Number
        }
        if (reader == null) {
            return 0
        }
        if (reader.peek() === JsonToken.NULL) {
            reader.nextNull()
            return 0
        }
        // toInt() accepts only whole numbers in Int range: "12" gives 12, while "1.5" or
        // "3000000000" throws NumberFormatException and the catch returns 0.
        return try {
            val nextString = reader.nextString()
            if ("" == nextString || nextString.equals("null", true) || nextString.equals("0.0", true)) 0 else nextString.toInt()
        } catch (unused: Exception) {
            0
        }
    }

    override fun write(writer: JsonWriter?, number: Number?) {
        if (!PatchProxy.applyVoidTwoRefs(writer, number, this, IntegerTypeAdapter::class.java, "1")) {
            if (writer != null) {
                writer.value(number)
            }
        }
    }
}
