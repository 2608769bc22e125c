// Stand-in for the Dva plugin installer: plugins already loaded count as installed; any other install or pre-download fails, since no plugin can be fetched here.
package com.kwai.plugin.dva.install;

import androidx.annotation.Nullable;

import com.kwai.plugin.dva.Dva;
import com.kwai.plugin.dva.work.WorkExecutors;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import pluginresult.PluginInstallResult;

public final class PluginInstallManager {
    private static final int ERROR_NOT_AVAILABLE = -1;

    private final Dva dva;
    private final List<PluginLoadListener> loadListeners = new CopyOnWriteArrayList<>();

    public PluginInstallManager(Dva dva) {
        this.dva = dva;
    }

    /** Adds a listener told of each plugin that gets loaded. */
    public void j(@Nullable PluginLoadListener listener) {
        if (listener != null) {
            loadListeners.add(listener);
        }
    }

    /** Whether the plugin is installed (here: loaded). */
    public boolean l(String pluginName) {
        return dva.isLoaded(pluginName);
    }

    /** Installs one plugin. */
    public PluginTask<String> r(String pluginName) {
        PluginTask<String> task = new PluginTask<>("install:" + pluginName);
        WorkExecutors.workExecutor.execute(() -> {
            if (dva.isLoaded(pluginName)) {
                task.notifySucceed(pluginName);
            } else {
                report(pluginName);
                task.notifyFailed(notAvailable(pluginName));
            }
        });
        return task;
    }

    /** Downloads a plugin ahead of use, without loading it. */
    public PluginTask<String> B(String pluginName) {
        PluginTask<String> task = new PluginTask<>("preDownload:" + pluginName);
        WorkExecutors.workExecutor.execute(() -> {
            if (dva.isLoaded(pluginName)) {
                task.notifySucceed(pluginName);
            } else {
                task.notifyFailed(notAvailable(pluginName));
            }
        });
        return task;
    }

    /** Installs all the plugins; succeeds with their names when every one is there. */
    public PluginTask<List<String>> install(List<String> pluginNames) {
        List<String> names = new ArrayList<>(pluginNames);
        PluginTask<List<String>> task = new PluginTask<>("install:" + names);
        WorkExecutors.workExecutor.execute(() -> {
            for (String name : names) {
                if (!dva.isLoaded(name)) {
                    report(name);
                    task.notifyFailed(notAvailable(name));
                    return;
                }
            }
            task.notifySucceed(names);
        });
        return task;
    }

    private void report(String pluginName) {
        com.kwai.plugin.dva.DvaConfig config = dva.getConfig();
        if (config != null && config.getInstallReporter() != null) {
            config.getInstallReporter().onInstallResult(new PluginInstallResult(pluginName, false, 0L, false,
                    ERROR_NOT_AVAILABLE, "plugin service not available"));
        }
    }

    private static Exception notAvailable(String pluginName) {
        return new UnsupportedOperationException("plugin service not available: " + pluginName);
    }
}
