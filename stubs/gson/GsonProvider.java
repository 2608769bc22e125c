// Stand-in for the shared Gson holder: plain Gson instances for (de)serializing payloads.
package gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonProvider {
    private GsonProvider() {
    }

    public static final Gson GSON = new Gson();
    public static final Gson gson = GSON;
    public static final Gson KWAI_GSON = new GsonBuilder().serializeSpecialFloatingPointValues().disableHtmlEscaping().create();
}
