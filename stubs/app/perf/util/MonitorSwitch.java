// Switches of the performance-monitor SDK (outside code): whether this is a gray/debug run, and the
// sampling draw.
package app.perf.util;

import java.util.Random;

import app.perf.sdk.AppConfig;

public final class MonitorSwitch {

    private static final Random RANDOM = new Random();

    private MonitorSwitch() {
    }

    /** A debug build or a gray (debug-log) run, as the monitor config says. */
    public static boolean isGrayOrDebug() {
        AppConfig config = AppConfig.getInstance();
        return config.debugEnabled || config.debugLogEnabled;
    }

    /** Gray and debug runs use the debug ratio of the config instead of the monitor's own. */
    public static boolean useDebugRatio() {
        return isGrayOrDebug();
    }

    /** Draws once: true with the given probability (0 or less never, 1 or more always). */
    public static boolean isHit(float ratio) {
        if (ratio <= 0f) {
            return false;
        }
        if (ratio >= 1f) {
            return true;
        }
        return RANDOM.nextFloat() < ratio;
    }
}
