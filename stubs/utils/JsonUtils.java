// Stand-in for the shared JSON helper library: Gson-based parse, serialize and iterate.
package utils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.Map;
import java.util.function.BiConsumer;

public final class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    /** The parsed object, or null for empty or malformed JSON. */
    public static <T> T fromJson(@Nullable String json, Class<T> type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String toJson(@Nullable Object value) {
        return GSON.toJson(value);
    }

    /** Calls the action with each key and value of the object; a null object is skipped. */
    public static void forEach(@Nullable JsonObject object, BiConsumer<String, JsonElement> action) {
        if (object == null) {
            return;
        }
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            action.accept(entry.getKey(), entry.getValue());
        }
    }
}
