// Stand-in for the shared JSON helper: Gson conversions and null-safe reads of JSON objects.
package jsonutil;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

public final class JsonUtils {

    public static final JsonParser PARSER = new JsonParser();
    public static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJsonType(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    /** Like fromJson, but a malformed text gives null instead of an exception. */
    public static <T> T parseObject(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static JsonElement getElement(JsonObject object, String key) {
        return object == null ? null : object.get(key);
    }

    public static String getString(JsonObject object, String key, String defaultValue) {
        JsonElement e = getElement(object, key);
        if (e == null || !e.isJsonPrimitive()) {
            return defaultValue;
        }
        return e.getAsString();
    }

    /** The string value, or the JSON text when the value is an object or array. */
    public static String getStringOrJson(JsonObject object, String key, String defaultValue) {
        JsonElement e = getElement(object, key);
        if (e == null || e.isJsonNull()) {
            return defaultValue;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static boolean getBoolean(JsonObject object, String key, boolean defaultValue) {
        JsonElement e = getElement(object, key);
        if (e == null || !e.isJsonPrimitive()) {
            return defaultValue;
        }
        try {
            return e.getAsBoolean();
        } catch (RuntimeException ex) {
            return defaultValue;
        }
    }

    public static long getLong(JsonObject object, String key, long defaultValue) {
        JsonElement e = getElement(object, key);
        if (e == null || !e.isJsonPrimitive()) {
            return defaultValue;
        }
        try {
            return e.getAsLong();
        } catch (RuntimeException ex) {
            return defaultValue;
        }
    }

    public static double getDouble(JsonObject object, String key, double defaultValue) {
        JsonElement e = getElement(object, key);
        if (e == null || !e.isJsonPrimitive()) {
            return defaultValue;
        }
        try {
            return e.getAsDouble();
        } catch (RuntimeException ex) {
            return defaultValue;
        }
    }
}
