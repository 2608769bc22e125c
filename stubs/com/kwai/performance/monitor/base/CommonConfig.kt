// Stand-in for the APM SDK's shared settings: the values the app hands to every monitor.
package com.kwai.performance.monitor.base

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CommonConfig private constructor(
    @JvmField val application: Application,
    @JvmField val debugMode: Boolean,
    @JvmField val bizTypeInvoker: () -> String,
    @JvmField val appVersionInvoker: () -> String,
    @JvmField val channelInvoker: () -> String,
    @JvmField val userIdInvoker: () -> String,
    @JvmField val deviceIdInvoker: () -> String,
    @JvmField val appNameInvoker: () -> String,
    @JvmField val systemVersionInvoker: () -> String,
    @JvmField val cpuPlatformInvoker: () -> String,
    @JvmField val fingerprintInvoker: () -> String,
    @JvmField val libraryLoaderInvoker: (String) -> Unit,
    @JvmField val executorServiceInvoker: () -> ExecutorService,
    /** The directory of one monitor, by its name (created under the monitors' root directory). */
    @JvmField val rootDirInvoker: (String) -> File,
    @JvmField val sharedPreferencesInvoker: (String) -> SharedPreferences
) {

    /** The app's logger for monitor events; null until the app sets one. */
    @JvmField
    var logger: Logger? = null


    class Builder {
        private var application: Application? = null
        private var debug = false
        private var bizType: () -> String = { "" }
        private var appVersion: () -> String = { "" }
        private var channel: () -> String = { "" }
        private var userId: () -> String = { "" }
        private var deviceId: () -> String = { "" }
        private var appName: () -> String = { "" }
        private var systemVersion: () -> String = { "" }
        private var cpuPlatform: () -> String = { "" }
        private var fingerprint: () -> String = { "" }
        private var libraryLoader: (String) -> Unit = { System.loadLibrary(it) }
        private var executor: (() -> ExecutorService)? = null
        private var rootDir: (() -> File)? = null
        private var sharedPreferences: ((String) -> SharedPreferences)? = null

        fun setApplication(application: Application) = apply { this.application = application }
        fun setDebug(debug: Boolean) = apply { this.debug = debug }
        fun setBizType(invoker: () -> String) = apply { bizType = invoker }
        fun setAppVersion(invoker: () -> String) = apply { appVersion = invoker }
        fun setChannel(invoker: () -> String) = apply { channel = invoker }
        fun setUserId3(invoker: () -> String) = apply { userId = invoker }
        fun setDeviceId(invoker: () -> String) = apply { deviceId = invoker }
        fun setAppName(invoker: () -> String) = apply { appName = invoker }
        fun setSystemVersion(invoker: () -> String) = apply { systemVersion = invoker }
        fun setCpuPlatform(invoker: () -> String) = apply { cpuPlatform = invoker }
        fun setFingerprint(invoker: () -> String) = apply { fingerprint = invoker }
        fun setLibraryLoader(invoker: (String) -> Unit) = apply { libraryLoader = invoker }
        fun setExecutor(invoker: () -> ExecutorService) = apply { executor = invoker }
        fun setRootDir(invoker: () -> File) = apply { rootDir = invoker }
        fun setSharedPreferences(invoker: (String) -> SharedPreferences) = apply { sharedPreferences = invoker }

        private var logger: Logger? = null

        fun setLogger(logger: Logger) = apply { this.logger = logger }

        fun build(): CommonConfig {
            val app = application ?: throw IllegalStateException("CommonConfig needs the application")
            val sharedExecutor by lazy { Executors.newCachedThreadPool() }
            return CommonConfig(
                app, debug, bizType, appVersion, channel, userId, deviceId, appName, systemVersion,
                cpuPlatform, fingerprint, libraryLoader,
                executor ?: { sharedExecutor },
                (rootDir ?: { File(app.filesDir, "performance") }).let { root ->
                    { name: String -> File(root(), name).apply { mkdirs() } }
                },
                sharedPreferences ?: { name -> app.getSharedPreferences("performance_$name", Context.MODE_PRIVATE) }
            ).also { it.logger = logger }
        }
    }
}
