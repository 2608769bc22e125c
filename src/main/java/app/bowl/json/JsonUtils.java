package app.bowl.json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** JSON helpers of the dynamic-page requests. */
public final class JsonUtils {

    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    /** The list as a JSON array of elements of the given class. */
    public static <T> String toJson(List<T> list, Class<T> elementClass) {
        return GSON.toJson(list, TypeToken.getParameterized(List.class, elementClass).getType());
    }
}
