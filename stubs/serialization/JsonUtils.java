// Stand-in for the JSON helper library: Gson-backed parsing on the shared Gson of GsonHelper.
package serialization;

import com.google.gson.Gson;

public final class JsonUtils {

    private JsonUtils() {
    }

    public static Gson getGson() {
        return GsonHelper.getGson();
    }

    /** Parses json into type; malformed input throws, for the caller to handle. */
    public static <T> T fromJson(String json, Class<T> type) {
        return GsonHelper.getGson().fromJson(json, type);
    }
}
