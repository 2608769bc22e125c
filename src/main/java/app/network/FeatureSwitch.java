package app.network;

/**
 * The answers behind FeatureFlags: network and runtime switches of the process.
 */
public interface FeatureSwitch {
    double getSampleRate();

    boolean isFeatureEnabled(String feature);

    boolean isDebugMode();

    boolean isOfflineEnabled();

    boolean isUnsafeMode();

    boolean isTestMode();

    boolean isDefaultAllowed();

    boolean isLowEnd();

    boolean isCacheDisabled();
}
