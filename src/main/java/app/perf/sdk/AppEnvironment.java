/*
 * Describes the runtime environment the monitoring code can query: app identity such as version,
 * channel and build id; start state and timings; size, batch, queue, thread and retry limits;
 * sampling, alpha and scale values; network, upload, cache and foreground status; and the
 * application, ratio provider, file operator, logger and task monitor. ConfigDefaults takes it as
 * the argument to its default lookups.
 */
package app.perf.sdk;

import android.app.Application;

public interface AppEnvironment {
    boolean isEnabled();
    int getVersionCode();
    int getMaxSize();
    String getAppVersion();
    int getThreadCount();
    boolean isReleaseBuild();
    boolean isDebuggable();
    boolean isTestChannel();
    boolean isSampled();
    long getStartTime();
    String getChannel();
    int getBatchSize();
    int getQueueSize();
    String getBuildId();
    boolean isHotStart();
    long getStartMillis();
    float getSampleRate();
    boolean isCacheEnabled();
    boolean isUploadEnabled();
    boolean isCompressed();
    boolean isProxy();
    boolean isRunning();
    boolean isNetworkAvailable();
    float getAlphaValue();
    Application getApplication();
    boolean isFirstLaunch();
    RatioProvider getRatioProvider();
    int getMaxRetry();
    float getTimeoutScale();
    FileOperator getFileOperator();
    boolean isForeground();
    MonitorLogger getLogger();
    BundleConfig getTaskMonitor();
    boolean isDarkMode();
    boolean isOffline();
    float getDefaultScale();

    @Deprecated
    boolean isLegacyFlag();
}
