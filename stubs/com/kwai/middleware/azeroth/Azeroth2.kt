// Stand-in for the Azeroth middleware hub (Kotlin side): it hands out the app context; no download or media pre-load engine is installed, and exceptions are only logged.
package com.kwai.middleware.azeroth

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import download.Downloader
import download.MediaDownloader

object Azeroth2 {

    private const val TAG = "Azeroth2"

    @Volatile
    private var appContext: Context? = null

    /** The core under its compiled short name; l() gives the application context. */
    @JvmField
    val J: Core = Core()

    /** The core under its readable name. */
    val instance: Core
        get() = J

    /** The core under the name Java-style callers reach it by. */
    val INSTANCE: Core
        get() = J

    class Core internal constructor() {
        fun l(): Context = getContext()

        /** The hub's debug logger (see [Azeroth2.getLogger]). */
        fun p(): DebugLogger = getLogger()

        /** The app and device values for requests and logs (see [Azeroth2.z]). */
        fun z(): appinfo.AppInfo = Azeroth2.z()
    
        @Volatile
        private var provider: kswitch.KwaiSwitchProvider? = null

        /** The switch reader (also under its compiled name [D]), or null while the switch module is not set up. */
        val switchProvider: kswitch.KwaiSwitchProvider?
            get() = provider

        /** The switch reader, or null while the switch module is not set up. */
        fun D(): kswitch.KwaiSwitchProvider? = provider

        /** The switch reader under its config name, or null while the switch module is not set up. */
        val kwaiSwitchConfig: kswitch.KwaiSwitchProvider?
            get() = provider

        fun setSwitchProvider(provider: kswitch.KwaiSwitchProvider?) {
            this.provider = provider
        }

        /** Name of the SDK config group that holds the switches. */
        @Volatile
        var switchesKey: String? = null
            private set

        /** The file downloader the app installed, or null. */
        @Volatile
        var installedDownloader: Downloader? = null
            private set

        /** The switch provider the app installed, or null. */
        @Volatile
        var installedSwitchProvider: switches.SwitchProvider? = null
            private set

        fun h(key: String) {
            switchesKey = key
        }

        fun a0(downloader: Downloader) {
            installedDownloader = downloader
        }

        fun c0(provider: switches.SwitchProvider) {
            installedSwitchProvider = provider
        }

        /** The signed-in account the middleware holds, or null while signed out. */
        @Volatile
        private var account: AzerothAccount? = null

        /** The signed-in account, or null. */
        fun k(): AzerothAccount? = account

        /** The signed-in user's id, or null while signed out. */
        fun M(): String? = account?.userId

        /** Signs the account in. */
        fun P(newAccount: AzerothAccount) {
            account = newAccount
        }

        /** Switches to another account. */
        fun d0(newAccount: AzerothAccount) {
            account = newAccount
        }

        /** Refreshes the tokens of the signed-in account; nothing happens while signed out. */
        fun T(serviceToken: String?, passToken: String?, security: String?) {
            account?.let {
                it.serviceToken = serviceToken
                it.userPassToken = passToken
                it.security = security
            }
        }

        /** Told that a login finished; the middleware keeps no other state on it here. */
        fun S() {
            DebugLogger.i("Azeroth", "login notified, account " + account?.userId)
        }

        /** Signs the account out. */
        fun Q() {
            account = null
        }
    }

    @JvmStatic
    fun getContext(): Context {
        appContext?.let { return it }
        val context = currentApplication() ?: throw IllegalStateException("Azeroth is not initialised yet")
        appContext = context
        return context
    }

    @JvmStatic
    fun getAppContext(): Context = getContext()

    /** The application context (short name). */
    @JvmStatic
    fun l(): Context = getContext()

    /**
     * The app and device values for requests and logs, read fresh on each call: the package's
     * name and version, the signed-in user, the device and locale; the channel is the one the
     * host registered (app.info.AppInfoHolder). No location is known here, so both coordinates are 0.
     */
    @JvmStatic
    fun z(): appinfo.AppInfo {
        val context = getContext()
        val params = Azeroth.get().commonParams
        val versionName = runCatching {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        }.getOrNull().orEmpty()
        val hostInfo = app.info.AppInfoHolder.getAppInfo()
        val locale = java.util.Locale.getDefault()
        return appinfo.AppInfo(
            params.productName,
            "ANDROID_PHONE",
            J.k()?.userId.orEmpty(),
            hostInfo?.deviceId ?: params.deviceId,
            params.productName,
            hostInfo?.channel.orEmpty(),
            versionName,
            hostInfo?.appVersion ?: versionName,
            params.language,
            locale.country,
            "ANDROID_" + android.os.Build.VERSION.RELEASE,
            android.os.Build.MODEL,
            0.0,
            0.0
        )
    }

    /** The hub itself, for callers that reach it the Java way. */
    @JvmStatic
    fun get(): Azeroth2 = this

    /** Whether the app's storage is low: less than 100 MiB left where its files live. */
    val isLowStorage: Boolean
        get() = runCatching { getContext().filesDir.usableSpace < 100L * 1024 * 1024 }.getOrDefault(false)

    /** The hub's switch reader ([Core.D]), or null while the switch module is not set up. */
    @JvmStatic
    fun getSwitch(): kswitch.KwaiSwitchProvider? = J.D()

    /** Whether the app is a debuggable build. */
    @JvmStatic
    fun isDebugMode(): Boolean =
        (getContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    /** The file downloader the app installed (see [Core.a0]), or null. */
    @JvmStatic
    fun getDownloader(): Downloader? = J.installedDownloader

    /** The media pre-load engine; none is installed here. */
    val downloader: MediaDownloader?
        @JvmName("mediaDownloader") get() = null

    @JvmStatic
    fun preloadMediaDownloader(): MediaDownloader? = null

    @JvmStatic
    fun reportException(throwable: Throwable) {
        Log.w(TAG, "exception reported (no report service here)", throwable)
    }

    @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
    private fun currentApplication(): Context? = runCatching {
        Class.forName("android.app.ActivityThread").getDeclaredMethod("currentApplication").invoke(null) as Context?
    }.getOrNull()

    /** The hub's debug logger: writes to logcat. */
    @JvmStatic
    fun getLogger(): DebugLogger = DebugLogger

    object DebugLogger {
        private const val LOG_TAG = "Azeroth"

        fun d(tag: String, message: String?) {
            Log.d(tag, message.orEmpty())
        }

        fun i(tag: String, message: String?) {
            Log.i(tag, message.orEmpty())
        }

        fun w(tag: String, message: String?) {
            Log.w(tag, message.orEmpty())
        }

        @JvmOverloads
        fun e(tag: String, message: String?, throwable: Throwable? = null) {
            Log.e(tag, message.orEmpty(), throwable)
        }

        fun info(message: String?) {
            Log.i(LOG_TAG, message.orEmpty())
        }

        @JvmOverloads
        fun error(message: String?, throwable: Throwable? = null) {
            Log.e(LOG_TAG, message.orEmpty(), throwable)
        }

        fun exception(throwable: Throwable) {
            Log.e(LOG_TAG, "exception", throwable)
        }
    }

    /** Where the middleware reports exceptions it caught; here they go to the debug logger. */
    fun getExceptionReporter(): ExceptionReporter = ExceptionReporter

    object ExceptionReporter {
        fun report(throwable: Throwable) {
            DebugLogger.exception(throwable)
        }
    }

    private val sdkConfigs = java.util.concurrent.ConcurrentHashMap<String, String>()

    /** The SDK config value the middleware received under key; null when none was received. */
    fun getConfig(key: String): String? = sdkConfigs[key]

    /** Keeps an SDK config value; a null value removes the key. */
    fun putConfig(key: String, value: String?) {
        if (value == null) sdkConfigs.remove(key) else sdkConfigs[key] = value
    }

    /** Checks and asks for runtime permissions for the web bridges; the system one unless the app installs another. */
    @Volatile
    var permissionRequester: config2.PermissionRequester? = config2.SystemPermissionRequester()

    /** Where the web bridges report failures they can't answer; none unless the app installs one. */
    @Volatile
    var errorCallback: app.trigger.callback.ErrorCallback? = null

    /** The server environment the middleware talks to; "online" is production. */
    @Volatile
    var env: String = "online"

    private val initConfig = InitConfig(isUploadEnabled = false)

    /** The middleware's init settings. This build has no log uploader, so upload is off. */
    fun getInitConfig(): InitConfig = initConfig

    class InitConfig(val isUploadEnabled: Boolean)

    /** The switch reader under the name the web container asks by (see [getSwitch]). */
    @JvmStatic
    fun getSwitchProvider(): kswitch.KwaiSwitchProvider? = getSwitch()

    /** The app's mode flags: a debuggable build, and a server environment other than "online". */
    class AppModes {
        fun isDebugMode(): Boolean = Azeroth2.isDebugMode()
        fun isTestMode(): Boolean = env != "online"
    }

    fun getAppInfo(): AppModes = AppModes()

    /** The same start and stop events, by the name the SDK config handler uses. */
    fun observeAppLifeEvents(): io.reactivex.Observable<AppLifeEvent> = observeAppLifeEvent()

    /** Sends the broadcast from the app context, to receivers holding the permission. */
    fun sendBroadcast(intent: android.content.Intent, receiverPermission: String?) {
        getContext().sendBroadcast(intent, receiverPermission)
    }

    fun getConfigCache(): ConfigCache = ConfigCache

    /** The last SDK config the server sent, kept on disk so it is there before the next answer. */
    object ConfigCache {
        private const val PREFS_NAME = "azeroth_sdk_config"

        private fun prefs() = getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

        fun getConfigs(): Map<String, String> {
            val configs = HashMap<String, String>()
            for ((key, value) in prefs().all) {
                if (value is String) configs[key] = value
            }
            return configs
        }

        /** Replaces the kept config with these values. */
        fun saveConfigs(configs: Map<String, String>) {
            val editor = prefs().edit().clear()
            for ((key, value) in configs) editor.putString(key, value)
            editor.apply()
        }
    }

    /** An app-level life event: "ON_START" when the first activity starts, "ON_STOP" when the last one stops. */
    class AppLifeEvent(val type: String)

    private val appLifeEvents = io.reactivex.subjects.PublishSubject.create<AppLifeEvent>().toSerialized()
    private var watchingAppLife = false

    /** The app's start and stop events, from the moment this is first called. */
    @JvmStatic
    fun observeAppLifeEvent(): io.reactivex.Observable<AppLifeEvent> {
        watchAppLife()
        return appLifeEvents
    }

    @Synchronized
    private fun watchAppLife() {
        if (watchingAppLife) return
        val application = getContext().applicationContext as? android.app.Application ?: return
        watchingAppLife = true
        application.registerActivityLifecycleCallbacks(object : android.app.Application.ActivityLifecycleCallbacks {
            private var started = 0
            override fun onActivityStarted(activity: android.app.Activity) {
                if (started++ == 0) appLifeEvents.onNext(AppLifeEvent("ON_START"))
            }
            override fun onActivityStopped(activity: android.app.Activity) {
                if (started > 0 && --started == 0) appLifeEvents.onNext(AppLifeEvent("ON_STOP"))
            }
            override fun onActivityCreated(activity: android.app.Activity, savedInstanceState: android.os.Bundle?) {}
            override fun onActivityResumed(activity: android.app.Activity) {}
            override fun onActivityPaused(activity: android.app.Activity) {}
            override fun onActivitySaveInstanceState(activity: android.app.Activity, outState: android.os.Bundle) {}
            override fun onActivityDestroyed(activity: android.app.Activity) {}
        })
    }
}
