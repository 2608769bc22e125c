/*
 * Keeps business-type configs keyed by name. The duration of each stored config is clamped into
 * 1000..5000, and names without an entry fall back to a shared default.
 */
package app.inapp2;

import androidx.annotation.NonNull;

import com.kwai.inapplib.model.BizTypeConfig;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.HashMap;

public class BizConfigRegistry {
    public static final BizTypeConfig DEFAULT_CONFIG = new BizTypeConfig();
    public HashMap<String, BizTypeConfig> configs = new HashMap<>();

    public final void clampDuration(@NonNull BizTypeConfig config) {
        // Clamps in place, so the caller's object is changed: 7000 becomes 5000 and 200 becomes
        // 1000.
        if (config.duration > 5000) {
            config.duration = 5000;
        }
        if (config.duration < 1000) {
            config.duration = 1000;
        }
    }

    public void putConfig(String biz, BizTypeConfig config) {
        if (PatchProxy.applyVoidTwoRefs(biz, config, this, BizConfigRegistry.class, "1")) {
            return;
        }
        clampDuration(config);
        configs.put(biz, config);
    }

    public BizTypeConfig getConfig(@NonNull String biz) {
        Object obj = PatchProxy.applyOneRefs(biz, this, BizConfigRegistry.class, "3");
        if (obj != PatchProxyResult.class) {
            return (BizTypeConfig)obj;
        }
        // DEFAULT_CONFIG is one shared instance and is never clamped; a key explicitly mapped to
        // null returns null rather than the default.
        if (!configs.containsKey(biz)) {
            return DEFAULT_CONFIG;
        }
        return configs.get(biz);
    }
}
