package common;

import com.google.gson.Gson;

/**
 * The shared Gson instance of the share kit.
 */
public final class GsonHolder {

    public static final Gson GSON = new Gson();

    private GsonHolder() {
    }
}
