// Dva plugin framework (outside code): told when a plugin has been loaded.
package com.kwai.plugin.dva.install;

public interface PluginLoadListener {
    void onPluginLoaded(String pluginName);
}
