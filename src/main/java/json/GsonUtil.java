package json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** The app's shared {@link Gson} and a typed parse helper. */
public final class GsonUtil {

    public static final Gson gson = new Gson();

    private GsonUtil() {
    }

    /** Parses the JSON into the given type (for example a parameterized list or map type). */
    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
