// Stand-in for the dynamic-UI engine's service start-up: metrics, jank monitor, resource cache and debug tools need the engine's native side, which is absent, so each start only records that it was asked for.
package tkservice;

import android.app.Application;

import androidx.annotation.Nullable;

public final class ServiceBootstrap {
    @Nullable
    private static volatile Application application;
    private static volatile boolean metricsStarted;
    private static volatile boolean jankMonitorStarted;
    private static volatile boolean resourceCacheStarted;
    private static volatile boolean debugToolsStarted;

    private ServiceBootstrap() {
    }

    /** Whether the engine's services are available: not without the engine. */
    public static boolean isEnabled() {
        return false;
    }

    public static void init(Application app) {
        application = app;
    }

    public static void startMetrics() {
        metricsStarted = true;
    }

    public static void startJankMonitor() {
        jankMonitorStarted = true;
    }

    public static void startResourceCache() {
        resourceCacheStarted = true;
    }

    public static void startDebugTools() {
        debugToolsStarted = true;
    }
}
