package com.velbeno.gifshow.log;

/** Settings of the app's logging: optional device info for reports and the inter-stid switch. */
public final class LogConfig {
    private static final LogConfig INSTANCE = new LogConfig();

    /** Supplies device facts to reports; null when the app gives none. */
    public static DeviceInfoProvider deviceInfoProvider;

    private volatile boolean interStidEnabled;

    private LogConfig() {
    }

    public static LogConfig getInstance() {
        return INSTANCE;
    }

    public boolean isInterStidEnabled() {
        return interStidEnabled;
    }

    public interface DeviceInfoProvider {
        String getMacAddress();
    }
}
