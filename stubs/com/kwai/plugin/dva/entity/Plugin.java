// Dva plugin framework (outside code): a plugin that has been installed and loaded.
package com.kwai.plugin.dva.entity;

import androidx.annotation.Nullable;

import com.kwai.plugin.dva.repository.model.PluginInfo;

public class Plugin {

    private final String mName;
    @Nullable
    private final PluginInfo mPluginInfo;

    public Plugin(String name, @Nullable PluginInfo pluginInfo) {
        mName = name;
        mPluginInfo = pluginInfo;
    }

    public String getName() {
        return mName;
    }

    /** Where the plugin was installed (its so and apk directories) and which version it is. */
    @Nullable
    public PluginInfo getPluginInfo() {
        return mPluginInfo;
    }
}
