// Network library's response serializer (outside code): writes a ResultWrapper as the body it was read from.
package com.velbeno.retrofit.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import app.chunk.ResultWrapper;

/** Writes only the wrapped data, the inverse of {@link ResponseDeserializer}. */
public class ResponseSerializer implements JsonSerializer<ResultWrapper<?>> {
    @Override
    public JsonElement serialize(ResultWrapper<?> src, Type typeOfSrc, JsonSerializationContext context) {
        if (src == null || src.data == null) {
            return JsonNull.INSTANCE;
        }
        return context.serialize(src.data);
    }
}
