package app.json;

import com.google.gson.Gson;

/**
 * The shared Gson instances; all three names are the same instance.
 */
public final class GsonProvider {

    public static final Gson gson = new Gson();

    public static final Gson GSON = gson;

    public static final Gson KWAI_GSON = gson;

    private GsonProvider() {
    }
}
