package util;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson shortcuts with one shared instance.
 */
public final class JsonUtils {

    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJson(@Nullable Object object) {
        return GSON.toJson(object);
    }

    /** Throws JsonSyntaxException when the text is not valid JSON for the type. */
    @Nullable
    public static <T> T fromJson(@Nullable String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    @Nullable
    public static <T> T fromJson(@Nullable String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
