// Stand-in for the IM link SDK's server-driven switches: no server config here, so every switch has its default.
package com.kwai.chat.kwailink.config;

public final class ConfigManager {
    /** Default timeout of a DNS lookup, in milliseconds. */
    private static final long DEFAULT_DNS_TIMEOUT_MS = 5000L;

    private ConfigManager() {
    }

    public static long getDnsTimeout() {
        return DEFAULT_DNS_TIMEOUT_MS;
    }

    public static boolean shouldOptimizeForVivo() {
        return false;
    }

    public static boolean enableOptimizeOnOrphan() {
        return false;
    }
}
