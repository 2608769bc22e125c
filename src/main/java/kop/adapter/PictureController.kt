/*
 * Assembles one ServiceHub for the KSK bundle manager out of a PluginConfig2. create pools the
 * plugin, update, statistical and download service lists. For each slot of the builder it takes
 * the first pooled object of the needed type. Only when none is found does it fall back to an
 * adapter built here from the config, or to a stub that answers with an error or an empty result.
 * Every KskBizConfig in the pool is added before build. The adapters read the config at call time,
 * and the object itself keeps no mutable state.
 */
package kop.adapter

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.StatFs
import android.util.Log
import android.widget.Toast
import app.bridge3.AppEnvironment
import app.bridge3.Downloader2
import app.bridge3.EmbedAssetProvider
import app.bridge3.HttpRequester
import app.bridge3.KeyValueStore
import app.bridge3.Logger2
import app.bridge3.PreloadConfig2
import app.bridge3.StatReporter
import app.bridge3.SwitchService
import app.kit.service.ServiceHub
import com.kwai.kop.model.KopPreloadSource
import com.kwai.kop.pecan.bizconfig.KskBizConfig
import com.kwai.kop.pecan.model.KskAsset
import com.kwai.kop.pecan.model.KskError
import com.kwai.kop.pecan.service.bridge.ServiceCallback
import io.reactivex.schedulers.Schedulers
import kop.api.ConfigStore
import kop.api.KeyValueWriter
import kop.bundle.PluginConfig2

/**
 * Builds the KSK bundle manager's service hub from the KOP plugin config: services that the host
 * registered in the KSK form are used as they are, the others are adapted from their KOP
 * counterparts (app info, switches, stats, logs, preferences, preload check).
 */
object PictureController {

    private const val TAG = "KopServiceHub"
    private const val PREFS_NAME = "ksk_service_hub"
    /**
     * 50 × 1024 × 1024 = 52,428,800 bytes; free space in filesDir below this counts as low-disk
     * mode.
     */
    private const val LOW_DISK_BYTES = 50L * 1024 * 1024
    /**
     * 30 × 60 × 1000 = 1,800,000 ms, which is 30 minutes. The fallback preload service returns it
     * whatever the config holds.
     */
    private const val DEFAULT_PRELOAD_INTERVAL_MS = 30L * 60 * 1000
    /**
     * Error code that the request and download stubs put in their KskError.
     */
    private const val ERROR_NO_SERVICE = -1

    @JvmStatic
    fun create(config: PluginConfig2): ServiceHub {
        // The order of this concatenation sets precedence. If two lists carry the same service
        // type, the one from the earlier list (plugin, then update, statistical, download) wins,
        // because firstOf takes the first match.
        val services: List<Any> = config.pluginServices + config.updateServices +
            config.statisticalServices + config.downloadServices
        val context = config.context
        // Each setter prefers a service the host registered. The fallback after the elvis is built
        // only when the lookup returns null. The io scheduler falls back to RxJava's
        // Schedulers.io() when the config gives none.
        val builder = ServiceHub.ServiceHubBuilder()
            .setContext(context)
            .setAppService(services.firstOf<AppEnvironment>() ?: appEnvironment(config))
            .setIoScheduler(config.scheduler ?: Schedulers.io())
            .setStatisticsService(services.firstOf<StatReporter>() ?: statReporter(services))
            .setLogService(services.firstOf<Logger2>() ?: logger(config))
            .setSwitchService(services.firstOf<SwitchService>() ?: switchService(services.firstOf<ConfigStore>()))
            .setPreferenceService(services.firstOf<KeyValueStore>() ?: keyValueStore(config))
            .setRequestService(services.firstOf<HttpRequester>() ?: missingRequester)
            .setDownloadService(services.firstOf<Downloader2>() ?: missingDownloader)
            .setEmbedService(services.firstOf<EmbedAssetProvider>() ?: noEmbedAssets)
            .setPreloadService(services.firstOf<PreloadConfig2>() ?: preloadConfig(config))
        // Biz configs are not deduplicated: every KskBizConfig in the pool, even one listed twice,
        // is added in pool order.
        services.filterIsInstance<KskBizConfig>().forEach { builder.addBizConfig(it) }
        return builder.build()
    }

    /**
     * Returns null on an empty list or when no element is a T; that null is what triggers the
     * fallbacks in create.
     */
    private inline fun <reified T> List<Any>.firstOf(): T? = filterIsInstance<T>().firstOrNull()

    /**
     * The getters read the config on each access. With no environment, both times are 0 and the
     * feature versions are empty.
     */
    private fun appEnvironment(config: PluginConfig2): AppEnvironment = object : AppEnvironment {
        override val isAppLowDiskMode: Boolean
            get() = try {
                // StatFs can throw on a bad path. Any exception counts as not low on disk, so a
                // failed check never turns on low-disk mode.
                StatFs(config.context.filesDir.absolutePath).availableBytes < LOW_DISK_BYTES
            } catch (e: Exception) {
                false
            }
        override val appCreateTime: Long
            get() = config.environment?.getAppCreateTime() ?: 0L
        override val appLaunchFinishTime: Long
            get() = config.environment?.getAppLaunchFinishTime() ?: 0L

        override fun debugToast(message: String) {
            val context = config.context
            // The toast shows only in debuggable builds; otherwise the message is dropped.
            if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }

        override val featsVersion: Map<String, String>
            get() = config.environment?.getFeatsVersion() ?: emptyMap()
    }

    private fun statReporter(services: List<Any>): StatReporter {
        // The writer is looked up once, when the reporter is built, not on each report.
        val writer = services.firstOf<KeyValueWriter>()
        return object : StatReporter {
            override fun reportStat(bizName: String, statJson: String) {
                // With a writer, each stat is stored under its biz name, so a later report for the
                // same biz replaces the earlier one. Without a writer, the stat goes to logcat.
                if (writer != null) writer.putString(bizName, statJson) else Log.i(TAG, "$bizName $statJson")
            }
        }
    }

    private fun logger(config: PluginConfig2): Logger2 = object : Logger2 {
        override fun log(level: Int, message: String) {
            // The log adapter is read on every call, so one set after the hub is built is still
            // used.
            val kopLogger = config.logAdapter
            if (kopLogger == null) {
                // Clamps to Log's 2..7 range: for example, 0 becomes VERBOSE and 9 becomes ASSERT.
                // Only a valid priority reaches Log.println.
                Log.println(level.coerceIn(Log.VERBOSE, Log.ASSERT), TAG, message)
                return
            }
            when {
                // Levels at or below VERBOSE go to v. ASSERT and anything else above WARN go to e.
                // Every int lands on one of the five methods.
                level <= Log.VERBOSE -> kopLogger.v(TAG, message, null)
                level == Log.DEBUG -> kopLogger.d(TAG, message, null)
                level == Log.INFO -> kopLogger.i(TAG, message, null)
                level == Log.WARN -> kopLogger.w(TAG, message, null)
                else -> kopLogger.e(TAG, message, null)
            }
        }
    }

    private fun switchService(store: ConfigStore?): SwitchService = object : SwitchService {
        // The boxed Java class is passed, so the store can answer null. A missing store or a null
        // answer gives the caller's default.
        override fun getBool(key: String, default: Boolean): Boolean =
            store?.getConfig(key, Boolean::class.javaObjectType, default) ?: default

        override fun getLong(key: String, default: Long): Long =
            store?.getConfig(key, Long::class.javaObjectType, default) ?: default

        override fun getString(key: String, default: String): String =
            store?.getConfig(key, String::class.java, default) ?: default
    }

    private fun keyValueStore(config: PluginConfig2): KeyValueStore {
        // The prefs provider supplies the file when it is set; otherwise the app context's private
        // file of the same name is used.
        val prefs = config.prefsProvider?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            ?: config.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return object : KeyValueStore {
            // Missing keys read as "", 0 and false, so callers cannot tell an absent key from a
            // stored default.
            override fun getString(key: String): String = prefs.getString(key, "") ?: ""

            override fun setString(key: String, value: String) {
                // apply writes to disk asynchronously, but the next get already sees the new
                // value.
                prefs.edit().putString(key, value).apply()
            }

            override fun getLong(key: String): Long = prefs.getLong(key, 0L)

            override fun setLong(key: String, value: Long) {
                prefs.edit().putLong(key, value).apply()
            }

            override fun getBool(key: String): Boolean = prefs.getBoolean(key, false)

            override fun setBool(key: String, value: Boolean) {
                prefs.edit().putBoolean(key, value).apply()
            }

            // A copy of every key in the file, including keys written by other code.
            override fun allKeys(): List<String> = prefs.all.keys.toList()
        }
    }

    private val missingRequester = object : HttpRequester {
        override fun request(url: String, method: String, headers: Map<String, String>, callback: ServiceCallback) {
            // Completes at once with a null result and an error, so the caller's callback still
            // runs exactly once.
            callback.onCompleted(null, KskError(ERROR_NO_SERVICE, 0, "no request service registered"))
        }
    }

    private val missingDownloader = object : Downloader2 {
        override fun download(
            urls: List<String>,
            bizType: String,
            priority: Int,
            extra: Map<String, String>,
            callback: ServiceCallback
        ) {
            callback.onCompleted(null, KskError(ERROR_NO_SERVICE, 0, "no download service registered"))
        }
    }

    private val noEmbedAssets = object : EmbedAssetProvider {
        override fun getEmbedAssets(bizType: String): List<KskAsset> = emptyList()
    }

    private fun preloadConfig(config: PluginConfig2): PreloadConfig2 = object : PreloadConfig2 {
        override fun isPreloadEnabled(type: Int): Boolean {
            // With no checker, every type may preload. A type outside KopPreloadSource's ordinals
            // is refused; for example, type -1 makes getOrNull return null, so the result is
            // false.
            val checker = config.preloadConfig ?: return true
            val source = KopPreloadSource.values().getOrNull(type) ?: return false
            // The checker always gets an empty string as its second argument.
            return checker.canPreload(source, "")
        }

        override fun getPreloadInterval(): Long = DEFAULT_PRELOAD_INTERVAL_MS
    }
}
