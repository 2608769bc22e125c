package environment;

import android.content.Context;

import androidx.annotation.NonNull;

import com.kuaishou.merchant.core.App;

import java.io.File;

/**
 * Environment of the emotion (sticker) module: where its resources live on disk, and whether the
 * module has been started in this process.
 */
public final class AppEnvironment {

    private static final String ROOT_DIR = "emotion";
    private static final AppEnvironment INSTANCE = new AppEnvironment();

    private volatile boolean initialized;
    private volatile Config config;

    private AppEnvironment() {
    }

    public static AppEnvironment getInstance() {
        return INSTANCE;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** Marks the module as started; the config is set up on first use. */
    public void initialize() {
        getConfig();
        initialized = true;
    }

    @NonNull
    public Config getConfig() {
        Config current = config;
        if (current == null) {
            synchronized (this) {
                if (config == null) {
                    config = new Config(new DefaultPathProvider(App.Companion.get().getAppContext()));
                }
                current = config;
            }
        }
        return current;
    }

    /** Replaces the config, e.g. to keep the resources somewhere else. */
    public void setConfig(@NonNull Config config) {
        this.config = config;
    }

    /** Settings of the emotion module. */
    public static final class Config {
        @NonNull
        public final PathProvider pathProvider;

        public Config(@NonNull PathProvider pathProvider) {
            this.pathProvider = pathProvider;
        }
    }

    /** Folders of the emotion module's files. */
    public interface PathProvider {
        /** Folder that holds the unpacked emotion resources. */
        String getRootPath();

        /** Folder that emotion resource archives are unpacked into. */
        String getResourceDir();
    }

    /** Keeps everything under the app's private files folder, in "emotion". */
    static final class DefaultPathProvider implements PathProvider {
        private final File root;

        DefaultPathProvider(Context context) {
            root = new File(context.getFilesDir(), ROOT_DIR);
        }

        @Override
        public String getRootPath() {
            if (!root.exists()) {
                root.mkdirs();
            }
            return root.getAbsolutePath();
        }

        @Override
        public String getResourceDir() {
            // Archives unpack where the resources are read from.
            return getRootPath();
        }
    }
}
