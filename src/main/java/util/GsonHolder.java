package util;

import com.google.gson.Gson;

/**
 * The shared Gson instance of the middleware code.
 */
public final class GsonHolder {

    public static final Gson GSON = new Gson();

    private GsonHolder() {
    }
}
