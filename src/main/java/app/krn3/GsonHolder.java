/*
 * Shares one Gson and a Context through static fields; getGson builds a default Gson on first use
 * unless setGson supplied one.
 */
package app.krn3;

import android.content.Context;

import com.google.gson.Gson;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public final class GsonHolder {
    public static Context context;
    public static Gson gson;

    public static Gson getGson() {
        Object result = PatchProxy.apply(null, null, GsonHolder.class, "1");
        if (result != PatchProxyResult.class) {
            return (Gson) result;
        }
        // After setGson(null), the next call builds a fresh default.
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public static void setContext(Context context) {
        GsonHolder.context = context;
    }

    public static void setGson(Gson gson) {
        GsonHolder.gson = gson;
    }
}
