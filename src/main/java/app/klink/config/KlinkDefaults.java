/*
 * Supplies fixed link settings through static getters. Each getter takes a link config, never
 * reads it and returns the same constant on every call, so the result never depends on the config
 * passed in and a null config does not fail. Timeouts, intervals and expiry are in milliseconds,
 * and retry and connection limits are plain ints.
 */
package app.klink.config;

import com.kwai.link.IKlinkConfig;

public final class KlinkDefaults {

    public static String getServerUrl(IKlinkConfig config) {
        return "";
    }

    public static String getAppKey(IKlinkConfig config) {
        return "";
    }

    public static long getConnectTimeoutMs(IKlinkConfig config) {
        return 3_000L;
    }

    public static long getHandshakeTimeoutMs(IKlinkConfig config) {
        return 4_000L;
    }

    public static long getIdleTimeoutMs(IKlinkConfig config) {
        return 15_000L;
    }

    public static long getPingIntervalMs(IKlinkConfig config) {
        // 180_000 ms is three minutes between pings.
        return 180_000L;
    }

    public static long getSessionTimeoutMs(IKlinkConfig config) {
        // 1_620_000 ms is 27 minutes, which is nine ping intervals of 180_000 ms each.
        return 1_620_000L;
    }

    public static long getReconnectDelayMs(IKlinkConfig config) {
        // 270_000 ms is 4.5 minutes. getBackoffMaxMs returns the same value, so this delay already
        // sits at the backoff cap.
        return 270_000L;
    }

    public static int getMaxRetryCount(IKlinkConfig config) {
        // Three retries spaced by getRetryIntervalMs (15_000 ms) add up to 45 seconds of waiting,
        // not counting the attempts themselves.
        return 3;
    }

    public static long getRetryIntervalMs(IKlinkConfig config) {
        return 15_000L;
    }

    public static boolean isAutoReconnect(IKlinkConfig config) {
        return true;
    }

    public static boolean isEncryptionEnabled(IKlinkConfig config) {
        return false;
    }

    public static boolean isCompressionEnabled(IKlinkConfig config) {
        return false;
    }

    public static boolean isKeepAlive(IKlinkConfig config) {
        return true;
    }

    public static boolean isLogEnabled(IKlinkConfig config) {
        return false;
    }

    public static boolean isMetricsEnabled(IKlinkConfig config) {
        return false;
    }

    public static boolean isTraceEnabled(IKlinkConfig config) {
        return false;
    }

    public static boolean isSslVerify(IKlinkConfig config) {
        return false;
    }

    public static boolean isHttp2Enabled(IKlinkConfig config) {
        return false;
    }

    public static long getReadTimeoutMs(IKlinkConfig config) {
        // The 6_000 ms read timeout is twice the 3_000 ms connect and write timeouts.
        return 6_000L;
    }

    public static long getWriteTimeoutMs(IKlinkConfig config) {
        return 3_000L;
    }

    public static long getBackoffMaxMs(IKlinkConfig config) {
        return 270_000L;
    }

    public static boolean isRetryOnError(IKlinkConfig config) {
        return true;
    }

    public static boolean isStrictMode(IKlinkConfig config) {
        return false;
    }

    public static boolean isOfflineCacheEnabled(IKlinkConfig config) {
        return true;
    }

    public static long getCacheExpireMs(IKlinkConfig config) {
        // 86_400_000 ms is one day: 24 × 60 × 60 × 1000.
        return 86_400_000L;
    }

    public static String getUserToken(IKlinkConfig config) {
        return "";
    }

    public static boolean isDebugEnabled(IKlinkConfig config) {
        return false;
    }

    public static int getMaxConnections(IKlinkConfig config) {
        return 3;
    }

    public static double getSampleRate(IKlinkConfig config) {
        return 0.0;
    }

    public static int getFlags(IKlinkConfig config) {
        return 0;
    }

    public static int getDefaultMode(IKlinkConfig config) {
        return 0;
    }

    public static String getDefaultTag(IKlinkConfig config) {
        return "";
    }
}
