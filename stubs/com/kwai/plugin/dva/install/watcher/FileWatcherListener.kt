// Outside code (plugin framework): told when a plugin was loaded, and whether it succeeded.
package com.kwai.plugin.dva.install.watcher

interface FileWatcherListener {
    fun onPluginLoad(pluginName: String, success: Boolean)
}
