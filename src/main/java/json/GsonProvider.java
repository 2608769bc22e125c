package json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The app's shared Gson instances. KWAI_GSON also serializes nulls and special floating point
 * values, for payloads coming from the server and the bridges.
 */
public final class GsonProvider {
    private GsonProvider() {
    }

    public static final Gson GSON = new Gson();
    public static final Gson gson = GSON;
    public static final Gson KWAI_GSON = new GsonBuilder().serializeSpecialFloatingPointValues().disableHtmlEscaping().create();

    public static Gson getGson() {
        return GSON;
    }
}
