// Stand-in for the network library's response deserializer: wraps a parsed body in a ResultWrapper.
package com.velbeno.retrofit.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.chunk.ResultWrapper;

/**
 * Reads a response body into a {@link ResultWrapper}: the whole body is parsed as the wrapper's
 * type argument, and the numeric "result" field of the body (0 when absent) becomes its code.
 */
public class ResponseDeserializer implements JsonDeserializer<ResultWrapper<?>> {

    @Override
    public ResultWrapper<?> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        Type dataType = typeOfT instanceof ParameterizedType
                ? ((ParameterizedType) typeOfT).getActualTypeArguments()[0] : Object.class;
        Object data = context.deserialize(json, dataType);
        int code = 0;
        if (json != null && json.isJsonObject()) {
            JsonObject object = json.getAsJsonObject();
            JsonElement result = object.get("result");
            if (result != null && result.isJsonPrimitive() && result.getAsJsonPrimitive().isNumber()) {
                code = result.getAsInt();
            }
        }
        // The body is kept as the extra JSON, where a failed reply's error_msg is read from.
        return new ResultWrapper<>(data, code, null, null, 0L, 0L, null, 0L, 0L, 0, 2, json);
    }
}
