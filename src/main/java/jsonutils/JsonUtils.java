/*
 * Reads typed values from Gson JsonObjects without throwing. Every getter goes through getElement,
 * which turns a null object, a null key, an absent member or JSON null into null. Each getter maps
 * that case, a non-primitive member or an unreadable value to the caller's default. fromJson and
 * toJson share one Gson.
 */
package jsonutils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/** Null-safe reads from Gson trees: a missing, null or mistyped member gives the default. */
public final class JsonUtils {
    /**
     * Default settings, so toJson leaves out null fields and escapes HTML characters.
     */
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    @Nullable
    public static JsonElement getElement(@Nullable JsonObject object, String key) {
        if (object == null || key == null || !object.has(key)) {
            return null;
        }
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? null : element;
    }

    public static String getString(@Nullable JsonObject object, String key, String defaultValue) {
        JsonElement element = getElement(object, key);
        if (element == null || !element.isJsonPrimitive()) {
            return defaultValue;
        }
        // A number primitive comes back as its text, so 12 gives "12".
        return element.getAsString();
    }

    public static int getInt(@Nullable JsonObject object, String key, int defaultValue) {
        JsonElement element = getElement(object, key);
        try {
            // Gson parses number text, so "12" gives 12, and it truncates fractions, so 1.5 gives
            // 1. Text like "abc" or a boolean throws and gives the default.
            return element != null && element.isJsonPrimitive() ? element.getAsInt() : defaultValue;
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static long getLong(@Nullable JsonObject object, String key, long defaultValue) {
        JsonElement element = getElement(object, key);
        try {
            return element != null && element.isJsonPrimitive() ? element.getAsLong() : defaultValue;
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static boolean getBoolean(@Nullable JsonObject object, String key, boolean defaultValue) {
        JsonElement element = getElement(object, key);
        if (element == null || !element.isJsonPrimitive()) {
            return defaultValue;
        }
        if (element.getAsJsonPrimitive().isBoolean()) {
            return element.getAsBoolean();
        }
        // Numbers and strings are compared as text. 1 or "TRUE" gives true and "0" gives false,
        // while a number written 1.0 reads as "1.0" and gets the default.
        String text = element.getAsString();
        if ("true".equalsIgnoreCase(text) || "1".equals(text)) {
            return true;
        }
        if ("false".equalsIgnoreCase(text) || "0".equals(text)) {
            return false;
        }
        return defaultValue;
    }

    /** The JSON text as an object of {@code type}, or null for empty or malformed text. */
    @Nullable
    public static <T> T fromJson(@Nullable String json, Type type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            // The literal text null also parses to null, and a syntax error is caught as a
            // RuntimeException.
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String toJson(@Nullable Object value) {
        return GSON.toJson(value);
    }
}
