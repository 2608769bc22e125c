// Stand-in for the camera SDK's feature-flag checker: tells whether a platform feature or flag is switched on (none is unless enabled here).
package features;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class FeatureFlagChecker {
    private static final Set<Object> ENABLED = ConcurrentHashMap.newKeySet();

    private FeatureFlagChecker() {
    }

    public static boolean isEnabled(Object feature) {
        return feature != null && ENABLED.contains(feature);
    }

    public static void setEnabled(Object feature, boolean enabled) {
        if (feature == null) {
            return;
        }
        if (enabled) {
            ENABLED.add(feature);
        } else {
            ENABLED.remove(feature);
        }
    }
}
