// Stand-in for the JSON helper library: one shared Gson for converting objects to JSON and back.
package serialization;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class GsonHelper {
    private static final Gson GSON = new Gson();

    private GsonHelper() {
    }

    public static Gson getGson() {
        return GSON;
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
