/*
 * Fallback answers for FeatureSwitch queries; no method reads its switch argument or the feature
 * name. Every check answers false, except isDefaultAllowed, which answers true; getSampleRate
 * returns 0.
 */
package app.network;

public final class FeatureDefaults {
    public static boolean isDebugMode(FeatureSwitch fs) {
        return false;
    }

    public static double getSampleRate(FeatureSwitch fs) {
        return 0;
    }

    /**
     * The name is ignored, so every feature reads as disabled.
     */
    public static boolean isFeatureEnabled(FeatureSwitch fs, String feature) {
        return false;
    }

    public static boolean isUnsafeMode(FeatureSwitch fs) {
        return false;
    }

    public static boolean isOfflineEnabled(FeatureSwitch fs) {
        return false;
    }

    public static boolean isTestMode(FeatureSwitch fs) {
        return false;
    }

    public static boolean isDefaultAllowed(FeatureSwitch fs) {
        return true;
    }

    public static boolean isCacheDisabled(FeatureSwitch fs) {
        return false;
    }

    public static boolean isLowEnd(FeatureSwitch fs) {
        return false;
    }
}
