// Stand-in for the Dva plugin framework: no plugin is shipped or downloaded here, so none is loaded and installs fail (plugin service not available).
package com.kwai.plugin.dva;

import android.app.Application;
import android.util.Log;

import androidx.annotation.Nullable;

import com.kwai.plugin.dva.entity.Plugin;
import com.kwai.plugin.dva.install.PluginInstallManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Dva {
    private static final String TAG = "Dva";
    private static volatile Dva sInstance;

    @Nullable
    private final Application application;
    @Nullable
    private final DvaConfig config;
    private final PluginInstallManager pluginInstallManager;
    private final Map<String, Plugin> loadedPlugins = new ConcurrentHashMap<>();

    private Dva(@Nullable Application application, @Nullable DvaConfig config) {
        this.application = application;
        this.config = config;
        this.pluginInstallManager = new PluginInstallManager(this);
    }

    /** Sets the framework up once; later calls keep the first set-up. */
    public static synchronized void init(Application application, DvaConfig config) {
        if (sInstance == null || sInstance.application == null) {
            sInstance = new Dva(application, config);
        }
    }

    /** The framework; before {@link #init} an empty one without config. */
    public static Dva instance() {
        Dva dva = sInstance;
        if (dva == null) {
            synchronized (Dva.class) {
                if (sInstance == null) {
                    sInstance = new Dva(null, null);
                }
                dva = sInstance;
            }
        }
        return dva;
    }

    public void onApplicationCreated() {
        log("application created; plugins loaded: " + loadedPlugins.keySet());
    }

    public PluginInstallManager getPluginInstallManager() {
        return pluginInstallManager;
    }

    @Nullable
    public DvaConfig getConfig() {
        return config;
    }

    /** The loaded plugin of that name, or null. */
    @Nullable
    public Plugin getPlugin(String name) {
        return name == null ? null : loadedPlugins.get(name);
    }

    public boolean isLoaded(String name) {
        return getPlugin(name) != null;
    }

    void log(String message) {
        if (config != null && config.getLogSink() != null) {
            config.getLogSink().info(message);
        } else {
            Log.i(TAG, message);
        }
    }
}
