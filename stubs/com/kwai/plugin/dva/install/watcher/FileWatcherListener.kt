// Outside code (plugin framework): told of the steps of a plugin's install (apk cleared, files extracted and verified, info loaded) and when it was loaded, and whether each succeeded. Every step but the load is optional to hear.
package com.kwai.plugin.dva.install.watcher

interface FileWatcherListener {
    fun onApkClear(pluginName: String, success: Boolean, ext: String) {}

    fun onPluginExtract(pluginName: String, success: Boolean) {}

    fun onPluginFileVerify(pluginName: String, success: Boolean, exists: Boolean) {}

    fun onPluginInfoLoad(pluginName: String, success: Boolean) {}

    fun onPluginLoad(pluginName: String, success: Boolean)
}
