// Environment holder of the emotion SDK (outside code): keeps the application and the current config.
package emotionconfig;

import android.app.Application;

import androidx.annotation.Nullable;

/** The emotion SDK's process-wide state: the application, the config in force and the update flag. */
public final class AppEnvironment {
    private static final AppEnvironment INSTANCE = new AppEnvironment();

    private Application application;
    private DownloadConfig2 config;
    private boolean updateEnabled;

    private AppEnvironment() {}

    public static AppEnvironment getInstance() {
        return INSTANCE;
    }

    /** May run more than once; the latest config replaces the previous one. */
    public synchronized void init(Application application, DownloadConfig2 config) {
        this.application = application;
        this.config = config;
    }

    public synchronized void setUpdateEnabled(boolean enabled) {
        this.updateEnabled = enabled;
    }

    @Nullable
    public synchronized DownloadConfig2 getConfig() {
        return config;
    }

    @Nullable
    public synchronized Application getApplication() {
        return application;
    }

    public synchronized boolean isInitialized() {
        return config != null;
    }

    /** Drops the config, e.g. on logout; a later init starts afresh. */
    public synchronized void release() {
        config = null;
        updateEnabled = false;
    }
}
