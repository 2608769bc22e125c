/*
 * Converts objects to and from JSON through one Gson.
 */
package app.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** JSON conversion with one shared Gson. */
public final class JsonUtils {
    /**
     * Gson instances are thread-safe, so sharing one across callers is fine.
     */
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    /**
     * Takes a Type for generic targets such as a typed list.
     */
    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
