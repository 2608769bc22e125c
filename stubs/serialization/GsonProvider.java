// Stand-in for the shared serialization holder: the app's Gson under this name.
package serialization;

import com.google.gson.Gson;

public final class GsonProvider {

    public static final Gson gson = json.GsonProvider.gson;

    private GsonProvider() {
    }
}
