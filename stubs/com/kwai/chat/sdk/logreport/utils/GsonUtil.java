// Stand-in for the chat SDK's JSON helper: converts with a shared Gson instance.
package com.kwai.chat.sdk.logreport.utils;

import com.google.gson.Gson;

/** JSON conversion with one shared {@link Gson}. */
public final class GsonUtil {

    private static final Gson GSON = new Gson();

    private GsonUtil() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
