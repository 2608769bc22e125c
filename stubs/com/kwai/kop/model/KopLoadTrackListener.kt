// KOP runtime (outside code): follows the steps of one bundle load (update check, download,
// install, and where the bundle was found). Every step is optional.
package com.kwai.kop.model

interface KopLoadTrackListener {
    fun onUpdateCheckStart(bundleId: String) {}

    fun onUpdateCheckCompleted(bundleId: String, error: Throwable?) {}

    fun onDownloadStart(bundleId: String, versionCode: Int) {}

    fun onDownloadCompleted(bundleId: String, versionCode: Int, error: Throwable?) {}

    fun onInstallStart(bundleId: String, versionCode: Int) {}

    fun onInstallCompleted(bundleId: String, versionCode: Int, error: Throwable?) {}

    fun onLoadFromNetworkStart() {}

    fun onLoadFromNetworkCompleted(error: Throwable?) {}

    fun onLoadFromMemoryStart() {}

    fun onLoadFromMemoryCompleted(error: Throwable?) {}

    fun onLoadFromDiskStart() {}

    fun onLoadFromDiskCompleted(error: Throwable?) {}
}
