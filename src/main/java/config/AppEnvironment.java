/*
 * Keeps one process-wide config whose storage names the emotion image cache folder, and lets
 * callers replace it. getConfig builds the default from the app context on first read unless
 * setConfig ran first; DefaultStorage creates the folder on each lookup while it is absent.
 */
package config;

import android.content.Context;

import androidx.annotation.NonNull;

import com.kuaishou.merchant.core.App;

import java.io.File;

/** Environment of the emotion (sticker) images: where they are cached on disk. */
public final class AppEnvironment {

    private static final AppEnvironment INSTANCE = new AppEnvironment();

    private volatile Config config;

    private AppEnvironment() {
    }

    public static AppEnvironment getInstance() {
        return INSTANCE;
    }

    @NonNull
    public Config getConfig() {
        // Reading the volatile field once into a local makes the fast path return the object it
        // checked; the locked recheck lets only the first of racing callers build the default.
        Config current = config;
        if (current == null) {
            synchronized (this) {
                if (config == null) {
                    config = new Config(new DefaultStorage(App.Companion.get().getAppContext()));
                }
                current = config;
            }
        }
        return current;
    }

    /**
     * A config set here before the first getConfig means the default storage is never built.
     */
    public void setConfig(@NonNull Config config) {
        this.config = config;
    }

    public static final class Config {
        @NonNull
        public final Storage storage;

        public Config(@NonNull Storage storage) {
            this.storage = storage;
        }
    }

    /** Folders of the emotion images. */
    public interface Storage {
        String getCacheDir();
    }

    /** Caches under the app's cache folder, in "emotion". */
    static final class DefaultStorage implements Storage {
        private final File dir;

        DefaultStorage(Context context) {
            dir = new File(context.getCacheDir(), "emotion");
        }

        @Override
        public String getCacheDir() {
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return dir.getAbsolutePath();
        }
    }
}
