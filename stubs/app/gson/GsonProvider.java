// Stand-in for the app's shared Gson holder.
package app.gson;

import com.google.gson.Gson;

public final class GsonProvider {

    public static final Gson GSON = new Gson();

    public static final Gson gson = GSON;

    private GsonProvider() {
    }
}
