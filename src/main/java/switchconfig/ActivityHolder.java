package switchconfig;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.kwai.sdk.switchconfig.SwitchConfig;

import java.io.File;

/**
 * What the switch-config code needs from its host: a monitor for switch reads and errors, a
 * logger and the config (where scene logs go). The host may replace each; the defaults log to the
 * Android log and keep scene logs in the app's files folder.
 */
public final class ActivityHolder {
    private static final ActivityHolder INSTANCE = new ActivityHolder();
    private static final String TAG = "SwitchConfig";

    private volatile Monitor monitor = new Monitor() {
        @Override
        public void recordComponentUsage(String key, SwitchConfig config, Object value) {
        }

        @Override
        public void logComponentError(String source, Throwable error, String message) {
            Log.w(TAG, source + ": " + message, error);
        }
    };

    private volatile Logger logger = new Logger() {
        @Override
        public void e(String tag, String message) {
            Log.e(tag, String.valueOf(message));
        }
    };

    private volatile Config config = new Config() {
        @Override
        public String getSceneLogDir() {
            Context context = currentApplication();
            File base = context == null ? new File(System.getProperty("java.io.tmpdir", "/tmp")) : context.getFilesDir();
            return new File(base, "kswitch_scene_log").getAbsolutePath();
        }
    };

    private ActivityHolder() {
    }

    public static ActivityHolder getInstance() {
        return INSTANCE;
    }

    public Monitor getMonitor() {
        return monitor;
    }

    public void setMonitor(Monitor monitor) {
        if (monitor != null) {
            this.monitor = monitor;
        }
    }

    public Logger getLogger() {
        return logger;
    }

    public void setLogger(Logger logger) {
        if (logger != null) {
            this.logger = logger;
        }
    }

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        if (config != null) {
            this.config = config;
        }
    }

    private static Context currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app instanceof Application ? (Application) app : null;
        } catch (Exception | LinkageError e) {
            return null;
        }
    }

    /** Told of every switch read and of errors of the switch code. */
    public interface Monitor {
        void recordComponentUsage(String key, SwitchConfig config, Object value);

        void logComponentError(String source, Throwable error, String message);
    }

    public interface Logger {
        void e(String tag, String message);
    }

    public interface Config {
        String getSceneLogDir();
    }
}
