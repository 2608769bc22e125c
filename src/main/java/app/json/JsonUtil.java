/*
 * Supplies the Gson instance callers should use. It prefers the one the troubleshooting instance
 * returns and falls back to a shared instance built once at class load.
 */
package app.json;

import com.google.gson.Gson;
import com.kwaishou.merchant.troubleshooting.core.TroubleShooting;

import gsonbuilder.GsonBuilderFactory;

public class JsonUtil {


    public static Gson gson = new GsonBuilderFactory()
            .applyDefaults()
            .excludeFieldsWithModifiers(128)
            .create();

    public static Gson getGson() {
        // This is consulted on every call, so a Gson that becomes available later is used from
        // then on without replacing the fallback.
        Gson gson1 = TroubleShooting.instance.getGson();
        if (gson1 == null) {
            gson1 = gson;
        }
        return gson1;
    }
}
