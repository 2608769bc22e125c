// JSON helper (outside code): one shared Gson instance.
package jsonutil;

import com.google.gson.Gson;

public final class GsonHolder {
    private GsonHolder() {
    }

    public static final Gson GSON = new Gson();
}
