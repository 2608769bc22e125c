// Stand-in for the React Native runtime's version record: the runtime is not part of this build, so no part of its version is known.
package app.config;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The runtime's version, part by part ("major", "minor", "patch", "prerelease"). */
public final class BundleConfig {

    /** Every part is null: no runtime, no version. */
    public static final Map<String, Object> versionInfo;

    static {
        Map<String, Object> parts = new HashMap<>();
        parts.put("major", null);
        parts.put("minor", null);
        parts.put("patch", null);
        parts.put("prerelease", null);
        versionInfo = Collections.unmodifiableMap(parts);
    }

    private BundleConfig() {
    }
}
