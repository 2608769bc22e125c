/*
 * Copies the caller's params into a new map, adds the rule versions under one key, and turns the
 * map into an OkHttp JSON request body with Gson.
 */
package com.kuaishou.bowl.data.center.network;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Builds the JSON body of the protocol request from its parameters and the known rule versions. */
public final class ProtocolRequestBody {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();

    private ProtocolRequestBody() {
    }

    public static RequestBody getRequestBody(Map<String, Object> params, Map<String, String> marketingRules) {
        Map<String, Object> body = new HashMap<>();
        // Null params with no rules give the body "{}".
        if (params != null) {
            body.putAll(params);
        }
        // Null or empty rules add no marketingRule key; when rules exist, they replace any params
        // entry that is also named marketingRule.
        if (marketingRules != null && !marketingRules.isEmpty()) {
            body.put("marketingRule", marketingRules);
        }
        return RequestBody.create(JSON, GSON.toJson(body));
    }
}
