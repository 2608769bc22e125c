// Render-engine bundle switches (outside code): per page biz type, the sub-switches that replace component bundles, as the host last delivered them.
package bundleswitch;

import androidx.annotation.Nullable;

import com.kuaishou.render.engine.tn.switchinfo.TNBundleSwitchInfo;

import java.util.Map;

public final class BundleSwitchManager {

    @Nullable
    private static volatile Map<String, Map<String, TNBundleSwitchInfo>> bundleSwitchMap;

    private BundleSwitchManager() {
    }

    /** Biz type -> sub-switch name -> switch; null until the host delivered one. */
    @Nullable
    public static Map<String, Map<String, TNBundleSwitchInfo>> getBundleSwitchMap() {
        return bundleSwitchMap;
    }
}
