package app.account;

/**
 * Configuration and environment queries, with typed getters for String, int and long keys plus a
 * String lookup with a default.
 */
public interface ConfigPlugin extends BasePlugin {
    // inherits onAppCreate(), attachContext(), onTerminate(),
    // onConfigurationChanged(), onLowMemory(), onTrimMemory()

    String getStringConfig(String key);
    int getIntConfig(String key);
    boolean isTestMode();
    boolean isStagingMode();
    boolean isUpgradeRequired();

    int getEnvType();
    String getChannel();
    String getDeviceId();
    String getVersionName();
    String getRegion();

    boolean isLaunchFirst();
    boolean isAgreed();
    boolean isNotificationOn();
    boolean isShowAd();
    boolean isMinor();
    boolean isOverseas();
    boolean isVisitor();

    boolean hasPermission(String key);
    long getLongConfig(String key);
    boolean isCached();

    /** Whether this user is in the A/B group of the main page's bottom menu (it picks the menu page id). */
    boolean isMainMenuAbTest();

    String getConfigValue(String key, String defaultValue);
}
