/*
 * Global build and runtime flags held in mutable public static fields. Each starts empty, zero or
 * false, except buildType, which starts as "debug".
 */
package app.settings;

public class AppSettings {
    public static String appVersion = "";
    public static String buildType = "debug";
    public static String channel = "";
    public static String region = "";
    public static int buildCode = 0;
    public static boolean offlineMode = false;
    public static boolean enableLog = false;
    public static boolean forceUpdate = false;
    public static boolean debugOverlay = false;
}
