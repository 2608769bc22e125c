/*
 * Contract a host implements for the monitors: it gives the Application and build type, boolean
 * state flags such as debug, foreground and low-end device, and info and error logging.
 */
package app.monitor;

import android.app.Application;

public interface MonitorHost {
    int getBuildType();

    Application getApplication();

    boolean isDebug();

    boolean isEnabledMonitor();

    boolean isFeatureOn();

    boolean isForeground();

    boolean isGrayUser();

    boolean isInternal();

    boolean isLoggedIn();

    boolean isLowEndDevice();

    boolean isTestChannel();

    void logError(String message, Throwable throwable);

    void logInfo(String tag, String message);
}
