// Yoda web container (outside code): its Gson helpers.
package yodautil;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class JsonUtils {

    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJson(@Nullable Object object) {
        return GSON.toJson(object);
    }

    /** Throws JsonSyntaxException for text that isn't valid JSON of the type; null for empty text or "null". */
    public static <T> T fromJson(@Nullable String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
