// Stand-in for the network SDK's Cronet interceptor settings (compiled short names): the host lists and flag are kept; no native stack reads them here.
package com.kuaishou.aegon.okhttp;

public final class CronetInterceptorConfig {
    private static volatile String sHostWhitelist = "[]";
    private static volatile String sHostBlacklist = "[]";
    private static volatile boolean sEnabled;

    private CronetInterceptorConfig() {
    }

    /** Hosts (JSON array, "*" for all) whose requests may go through Cronet. */
    public static void l(String hostWhitelistJson) {
        sHostWhitelist = hostWhitelistJson == null ? "[]" : hostWhitelistJson;
    }

    /** Hosts (JSON array) that never go through Cronet. */
    public static void j(String hostBlacklistJson) {
        sHostBlacklist = hostBlacklistJson == null ? "[]" : hostBlacklistJson;
    }

    /** Turns the interceptor's extra behaviour on or off. */
    public static void i(boolean enabled) {
        sEnabled = enabled;
    }

    public static boolean isEnabled() {
        return sEnabled;
    }
}
