package com.kwai.plugin.dva.install.watcher

/** Told by [InstallWatcher] of each step of a plugin's download, install and load, by plugin name. */
interface InstallWatcherListener {
    fun onLoadToImmediatelyAtFirst(pluginName: String)
    fun onLoadToImmediatelyInQueue(pluginName: String)
    fun onLoadingTimeout(pluginName: String)
    fun onWaitForLoadTimeout(pluginName: String)
    fun onFinishDownloadAndInstallPlugin(pluginName: String)
    fun onFinishLoad(pluginName: String)
    fun onFinishWaitForInstallDependencies(pluginName: String)
    fun onStartDownloadAndInstallPlugin(pluginName: String)
    fun onStartLoad(pluginName: String)
    fun onStartWaitForInstallDependencies(pluginName: String)
    fun onWaitForLoad(pluginName: String)
}
