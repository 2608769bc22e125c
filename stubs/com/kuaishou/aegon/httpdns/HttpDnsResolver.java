// Stand-in for the network stack's HTTP-DNS resolver: the native resolver and its DNS servers are not in this build, so nothing resolves and callers keep the plain host.
package com.kuaishou.aegon.httpdns;

import java.util.Collections;
import java.util.List;

public final class HttpDnsResolver {
    /** Told about each finished resolution. */
    public interface Logger {
        void onResolveFinish(ResolveFinishedInfo info);
    }

    private static volatile Logger logger;
    private static volatile String config;

    private HttpDnsResolver() {
    }

    public static void setLogger(Logger newLogger) {
        logger = newLogger;
    }

    public static void updateConfig(String newConfig) {
        config = newConfig;
    }

    /** Addresses of the host; always empty here. */
    public static List<ResolvedIP> resolve(String host) {
        return Collections.emptyList();
    }
}
