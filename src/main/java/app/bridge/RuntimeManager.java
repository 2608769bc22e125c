package app.bridge;

import androidx.annotation.Nullable;

/**
 * The render runtime's global settings: whether image-load metrics are collected, whether debug
 * and local (offline bundle) modes are on, and the app's switch config once the host set it.
 */
public final class RuntimeManager {

    /** Switch values the host app hands to the runtime. */
    public interface AppConfig {
        boolean getBooleanValue(String key, boolean defaultValue);
    }

    private static final RuntimeManager INSTANCE = new RuntimeManager();

    private volatile boolean metricsEnabled;
    private volatile boolean debugEnabled;
    private volatile boolean localMode;
    @Nullable private volatile AppConfig appConfig;

    private RuntimeManager() {
    }

    public static RuntimeManager getInstance() {
        return INSTANCE;
    }

    public boolean isMetricsEnabled() {
        return metricsEnabled;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public boolean isLocalMode() {
        return localMode;
    }

    /** Null until the host app set its config. */
    @Nullable
    public AppConfig getAppConfig() {
        return appConfig;
    }

    public void setAppConfig(@Nullable AppConfig appConfig) {
        this.appConfig = appConfig;
    }
}
