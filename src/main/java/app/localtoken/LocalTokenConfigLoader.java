/*
 * Lazily reads localTokenConfig.json from the assets into a cached LocalTokenConfig and exposes
 * its share messages. getShareMessages triggers the load on each call.
 */
package app.localtoken;

import androidx.annotation.Nullable;

import app.album3.IoUtils;
import app.json.JsonUtils;

import com.google.gson.JsonSyntaxException;
import com.kuaishou.merchant.core.webview.bridge.ksshare.entity.LocalTokenConfig;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;

public final class LocalTokenConfigLoader {
    public static final String CONFIG_FILE = "localTokenConfig.json";

    /**
     * Stays null until a load succeeds. A failed read or parse leaves it null, so the next call
     * tries again.
     */
    public static volatile LocalTokenConfig cachedConfig;

    @Nullable
    public static String[] getShareMessages() {
        Object result = PatchProxy.apply(null, null, LocalTokenConfigLoader.class, "2");
        if (result != PatchProxyResult.class) {
            return (String[]) result;
        }

        loadConfig();
        if (cachedConfig != null) {
            // The result can still be null if the config has no shareMessage entry.
            return cachedConfig.shareMessage;
        }
        return null;
    }

    public static void loadConfig() {
        if (PatchProxy.applyVoid(null, null, LocalTokenConfigLoader.class, "1")) {
            return;
        }
        // Once a config is cached, the asset is not read again.
        if (cachedConfig != null) {
            return;
        }
        try {
            String json = IoUtils.readAssetToString(CONFIG_FILE);
            cachedConfig = JsonUtils.fromJson(json, LocalTokenConfig.class);
        } catch (JsonSyntaxException | IOException e) {
            e.printStackTrace();
        }
    }
}
