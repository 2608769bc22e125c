/*
 * Static fallbacks for ConfigPlugin that ignore the plugin passed in and return fixed values, so a
 * caller gets a result without any real configuration.
 */
package app.account;

/**
 * Default implementations for {@link ConfigPlugin}.
 */
public final class ConfigHelper {

    public static String getStringValue(ConfigPlugin plugin, String key) {
        return null;
    }

    public static int getIntValue(ConfigPlugin plugin, String key) {
        return 0;
    }

    public static long getLongValue(ConfigPlugin plugin, String key) {
        return 0L;
    }

    public static boolean isDebug(ConfigPlugin plugin) {
        return false;
    }

    /**
     * Reports production while isDebug and isOffline report false, so the three fallbacks agree on
     * one environment.
     */
    public static boolean isProduction(ConfigPlugin plugin) {
        return true;
    }

    public static boolean isOffline(ConfigPlugin plugin) {
        return false;
    }

    public static boolean hasFlag(ConfigPlugin plugin, String flag) {
        return false;
    }

    public static boolean isOverseas(ConfigPlugin plugin) {
        return false;
    }

    public static int getRetryCount(ConfigPlugin plugin) {
        return 0;
    }

    /**
     * Returns an empty string rather than null, unlike getStringValue.
     */
    public static String getVersion(ConfigPlugin plugin) {
        return "";
    }

    public static boolean isSupported(ConfigPlugin plugin) {
        return false;
    }
}
