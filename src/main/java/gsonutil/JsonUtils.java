package gsonutil;

import gson.GsonBuilderFactory;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** JSON conversion with one shared Gson built with the app defaults of {@link GsonBuilderFactory}. */
public final class JsonUtils {
    private static final Gson GSON = new GsonBuilderFactory().prepare().create();

    private JsonUtils() {
    }

    public static Gson getGson() {
        return GSON;
    }

    /** The parsed value, or null for null or empty text; malformed JSON throws. */
    @Nullable
    public static <T> T fromJson(@Nullable String json, Class<T> type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return GSON.fromJson(json, type);
    }

    @Nullable
    public static <T> T fromJson(@Nullable String json, Type type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return GSON.fromJson(json, type);
    }

    public static String toJson(@Nullable Object value) {
        return GSON.toJson(value);
    }
}
