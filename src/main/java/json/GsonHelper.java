package json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** The shared Gson of the trigger and widget code. */
public final class GsonHelper {

    private static volatile Gson GSON = new Gson();

    private GsonHelper() {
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

    /** Drops the type adapters the shared Gson has cached, by starting a new Gson. */
    public static void clearCache() {
        GSON = new Gson();
    }
}
