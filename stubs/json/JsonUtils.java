// Stand-in for the app's shared JSON helper: Gson-backed (de)serialisation and JsonObject helpers.
package json;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Map;

public final class JsonUtils {

    public static final Gson gson = new Gson();

    private JsonUtils() {
    }

    public static Gson getGson() {
        return gson;
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /** The parsed value, or null for null or malformed input. */
    public static <T> T fromJson(String json, Class<T> type) {
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /** The parsed value, or null for null or malformed input. */
    public static <T> T fromJson(String json, Type type) {
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static <T> T fromJsonByType(String json, Type type) {
        return fromJson(json, type);
    }

    /** The member as a string, or the fallback when it is missing, null or not a primitive. */
    public static String getString(JsonObject object, String key, String fallback) {
        if (object == null || key == null) {
            return fallback;
        }
        JsonElement element = object.get(key);
        if (element == null || !element.isJsonPrimitive()) {
            return fallback;
        }
        return element.getAsString();
    }

    public static String optString(JsonObject object, String key, String fallback) {
        return getString(object, key, fallback);
    }

    /** Copies every member of source into target, replacing members of the same name; returns target. */
    public static JsonObject merge(JsonObject target, JsonObject source) {
        if (target == null) {
            return source;
        }
        if (source != null) {
            for (Map.Entry<String, JsonElement> entry : source.entrySet()) {
                target.add(entry.getKey(), entry.getValue());
            }
        }
        return target;
    }
}
