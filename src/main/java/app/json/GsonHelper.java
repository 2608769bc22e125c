package app.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * JSON conversion on the shared Gson of {@link GsonProvider}.
 */
public final class GsonHelper {

    private GsonHelper() {
    }

    public static String toJson(Object object) {
        return GsonProvider.gson.toJson(object);
    }

    /** The parsed value, or null for null or malformed input. */
    public static <T> T fromJson(String json, Type type) {
        if (json == null) {
            return null;
        }
        try {
            return GsonProvider.gson.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /** The value the JSON tree converts to, or null for a null tree or one of another shape. */
    public static <T> T fromJson(JsonElement json, Type type) {
        if (json == null) {
            return null;
        }
        try {
            return GsonProvider.gson.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
