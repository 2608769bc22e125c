package switchconfig;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/** JSON text of switch values for the switch log. */
public final class JsonUtil {
    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    /** The value as JSON text; a JsonElement is written as it is, null as "null". */
    public static String toJson(Object value) {
        if (value instanceof JsonElement) {
            return value.toString();
        }
        return GSON.toJson(value);
    }
}
