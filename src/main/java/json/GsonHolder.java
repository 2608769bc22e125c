package json;

import com.google.gson.Gson;

/**
 * A shared Gson for building request and log parameters.
 */
public final class GsonHolder {
    private GsonHolder() {
    }

    public static final Gson GSON = new Gson();
    public static final Gson gson = GSON;
}
