// Payment gateway's response reader (outside code): turns a gateway body into a PayResponse.
package com.velbeno.gateway.pay.retrofit;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import pay.response.PayResponse;

/** Reads "result" (or "code"), "error_msg" (or "msg") and keeps "data" as JSON text. */
public class PayResponseAdapter implements JsonDeserializer<PayResponse> {
    @Override
    public PayResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        PayResponse response = new PayResponse();
        if (json == null || !json.isJsonObject()) {
            return response;
        }
        JsonObject object = json.getAsJsonObject();
        JsonElement result = object.has("result") ? object.get("result") : object.get("code");
        if (result != null && result.isJsonPrimitive() && result.getAsJsonPrimitive().isNumber()) {
            response.result = result.getAsInt();
        }
        JsonElement message = object.has("error_msg") ? object.get("error_msg") : object.get("msg");
        if (message != null && message.isJsonPrimitive()) {
            response.errorMsg = message.getAsString();
        }
        JsonElement data = object.get("data");
        if (data != null && !data.isJsonNull()) {
            response.data = data.toString();
        }
        return response;
    }
}
