package app.files;

import com.google.gson.Gson;

/** The Gson the crash and diagnostics code shares, and the Java heap limit it reports. */
public final class GsonHolder {
    public static final Gson GSON = new Gson();
    public static final Gson gson = GSON;
    /** Most memory the Java heap may use, in bytes. */
    public static final long javaHeapLimit = Runtime.getRuntime().maxMemory();

    private GsonHolder() {
    }
}
