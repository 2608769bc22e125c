package config;

/**
 * Plugin load settings: how many plugins may load at the same time. 0 or less means no limit.
 */
public final class LoadConfig {
    private static volatile int sConcurrentLoadLimit = 0;

    private LoadConfig() {
    }

    public static int concurrentLoadLimit() {
        return sConcurrentLoadLimit;
    }

}
