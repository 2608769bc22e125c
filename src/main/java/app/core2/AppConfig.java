/*
 * Process-wide mutable static settings: feature, logging and debug flags, a delay, build strings
 * and privacy consent.
 */
package app.core2;

public class AppConfig {
    public static boolean enabled = true;

    public static boolean enableLog = false;

    public static boolean debugMode = false;

    public static long delayMs = 2 * 1000;

    public static String defaultSource = "";

    public static String channel;

    public static String versionName;

    public static boolean privacyAgreed = false;
}
