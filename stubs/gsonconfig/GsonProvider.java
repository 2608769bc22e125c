// Stand-in for the app framework's Gson holder: the shared Gson instances.
package gsonconfig;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonProvider {
    public static final Gson gson = new Gson();
    /** Gson that also writes null fields and leaves HTML characters as they are. */
    public static final Gson KWAI_GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private GsonProvider() {
    }
}
