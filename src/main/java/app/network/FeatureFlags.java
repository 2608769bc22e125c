/*
 * Process-wide access point to a FeatureSwitch. Each public accessor first asks PatchProxy. When
 * PatchProxy returns anything other than the PatchProxyResult.class marker, that value is cast and
 * returned; otherwise the call goes to the features field. The switch built in the constructor
 * forwards every query to FeatureDefaults, so until features is replaced the flags read false, the
 * sample rate is 0 and default-allowed is true.
 */
package app.network;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class FeatureFlags {

    /**
     * The JVM creates INSTANCE only when this holder class is first used, which makes the lazy
     * singleton thread safe without locking.
     */
    public static final class SingletonHolder {
        public static final FeatureFlags INSTANCE = new FeatureFlags();

        public static FeatureFlags getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Public and not final, so other code can swap in another FeatureSwitch; accessors read the
     * field on every call and see a replacement at once.
     */
    public FeatureSwitch features;

    public FeatureFlags() {
        // Each method passes the anonymous switch itself, not the FeatureFlags, to
        // FeatureDefaults.
        this.features = new FeatureSwitch() {
            @Override
            public double getSampleRate() {
                return FeatureDefaults.getSampleRate(this);
            }

            @Override
            public boolean isFeatureEnabled(String str) {
                return FeatureDefaults.isFeatureEnabled(this, str);
            }

            @Override
            public boolean isDebugMode() {
                return FeatureDefaults.isDebugMode(this);
            }

            @Override
            public boolean isOfflineEnabled() {
                return FeatureDefaults.isOfflineEnabled(this);
            }

            @Override
            public boolean isUnsafeMode() {
                return FeatureDefaults.isUnsafeMode(this);
            }

            @Override
            public boolean isTestMode() {
                return FeatureDefaults.isTestMode(this);
            }

            @Override
            public boolean isDefaultAllowed() {
                return FeatureDefaults.isDefaultAllowed(this);
            }

            @Override
            public boolean isLowEnd() {
                return FeatureDefaults.isLowEnd(this);
            }

            @Override
            public boolean isCacheDisabled() {
                return FeatureDefaults.isCacheDisabled(this);
            }
        };
    }

    /**
     * Returns the holder's single instance unless PatchProxy supplies another object.
     */
    public static FeatureFlags getInstance() {
        Object apply = PatchProxy.apply(null, null, FeatureFlags.class, "1");
        if (apply != PatchProxyResult.class) {
            return (FeatureFlags) apply;
        }
        return SingletonHolder.getInstance();
    }

    public boolean isCacheDisabled() {
        Object apply = PatchProxy.apply(null, this, FeatureFlags.class, "2");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        return this.features.isCacheDisabled();
    }

    public boolean isDebugMode() {
        Object apply = PatchProxy.apply(null, this, FeatureFlags.class, "3");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        return this.features.isDebugMode();
    }

    public boolean isLowEnd() {
        Object apply = PatchProxy.apply(null, this, FeatureFlags.class, "4");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        return this.features.isLowEnd();
    }

    /**
     * The cast goes through Number, so any boxed numeric type coming from PatchProxy becomes a
     * double.
     */
    public double getSampleRate() {
        Object apply = PatchProxy.apply(null, this, FeatureFlags.class, "5");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).doubleValue();
        }
        return this.features.getSampleRate();
    }

    public boolean isDefaultAllowed() {
        Object apply = PatchProxy.apply(null, this, FeatureFlags.class, "6");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        return this.features.isDefaultAllowed();
    }

    public boolean isOfflineEnabled() {
        Object apply = PatchProxy.apply(null, this, FeatureFlags.class, "7");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        return this.features.isOfflineEnabled();
    }

    public boolean isFeatureEnabled(String feature) {
        // The one-reference form hands the feature name to PatchProxy along with this instance.
        Object apply = PatchProxy.applyOneRefs(feature, this, FeatureFlags.class, "9");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        return this.features.isFeatureEnabled(feature);
    }

    public boolean isUnsafeMode() {
        Object apply = PatchProxy.apply(null, this, FeatureFlags.class, "10");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        return this.features.isUnsafeMode();
    }
}
