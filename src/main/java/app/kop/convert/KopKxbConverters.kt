/*
 * Translates between the KOP plugin model and the bundle manager's model. toKxbUpdateConfig
 * assembles a KopConfig by picking the first matching service out of the plugin config's service
 * lists, with fallbacks where the host supplies none. The other extension functions map enums,
 * bundle records and a load listener in one direction each. The JvmName annotation fixes the Java
 * class name under which Java callers find these top-level functions.
 */
@file:JvmName("KopKxbConvertersKt")

package app.kop.convert

import android.content.pm.ApplicationInfo
import app.kop.adapter.KopDownloadAdapter
import app.kop.adapter.KopStatAdapter
import app.kop.bundle.BundleRequest
import app.kop.bundle.KopBundle
import app.platform.DownloadStarter
import app.platform.StatListener
import app.update.RemoteBundleConfig
import bundle.BundleEntity
import bundle.FrameStore
import bundle.loader2.KopConfig
import com.google.gson.JsonElement
import com.kwai.kop.model.KopBundleCacheType
import com.kwai.kop.model.KopBundleSource
import com.kwai.kop.model.KopDownloadPriority
import com.kwai.kop.model.KopLoadMode
import com.kwai.kop.model.KopLoadTrackListener
import com.kwai.kop.model.KopPreloadSource
import com.kwai.kxb.PlatformType
import com.kwai.kxb.load.KxbLoadType
import com.kwai.kxb.preload.PreloadSource
import com.kwai.kxb.service.KxbServiceImplementor
import com.kwai.kxb.service.kxbLog
import com.kwai.kxb.update.log.UpdateStepListener
import com.kwai.kxb.update.model.DownloadPriority
import bundle.api.BundleApi
import java.lang.reflect.Type
import kop.api.ConfigStore
import kop.api.KeyValueWriter
import kop.bundle.PluginConfig2
import load.BundleDataItem
import loadresult.BundleResourceEntity

/** The bundle manager's update config made from the KOP plugin config. */
fun PluginConfig2.toKxbUpdateConfig(): KopConfig {
    // The four lists are joined in this order, so for the config store and the service implementor
    // a match in pluginServices wins over one in a later list; firstOrNull makes a missing service
    // null instead of throwing.
    val services: List<Any> = pluginServices + updateServices + statisticalServices + downloadServices
    val configStore = services.filterIsInstance<ConfigStore>().firstOrNull()
    // Stats take the first StatListener in statisticalServices, else the first KeyValueWriter
    // there wrapped in KopStatAdapter, else the log-only listener, so statService is never null;
    // the other lists are not searched.
    val statService = statisticalServices.filterIsInstance<StatListener>().firstOrNull()
        ?: statisticalServices.filterIsInstance<KeyValueWriter>().firstOrNull()?.let { KopStatAdapter(it) }
        ?: LogStatListener
    // Release means the debuggable bit is clear in the application flags: an app built debuggable
    // gets a non-release environment.
    val release = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE == 0
    // The host's download service, taken as it is or through the KOP download adapter.
    val downloadStarter = downloadServices.filterIsInstance<DownloadStarter>().firstOrNull()
        ?: downloadServices.filterIsInstance<kop.api.DownloadStarter>().firstOrNull()?.let { KopDownloadAdapter(it) }
    // Null when no list holds a KxbServiceImplementor, and passed on as null.
    val serviceImplementor = services.filterIsInstance<KxbServiceImplementor>().firstOrNull()
    // The bundle API is looked for only among updateServices.
    val bundleApi = updateServices.filterIsInstance<BundleApi>().firstOrNull()
    // A null configStore still yields a provider, which then answers every lookup with the
    // caller's default.
    return KopConfig(
        context, ConfigStoreSwitchProvider(configStore), statService, KopConfig.Environment(release),
        downloadStarter, serviceImplementor, bundleApi
    )
}

/** Stats that no host service takes go to the bundle manager's log. */
private object LogStatListener : StatListener {
    override fun report(key: String, params: String) {
        // Key and params go unchanged to the bundle manager's info log.
        kxbLog.info(key, params)
    }
}

/** Switches read from the host's KOP config store; the defaults when there is none. */
private class ConfigStoreSwitchProvider(private val store: ConfigStore?) : KopConfig.SwitchProvider {

    @Suppress("UNCHECKED_CAST")
    override fun <T> getValue(key: String, type: Type, defaultValue: T): T {
        // Without a store every lookup returns the caller's default.
        val store = store ?: return defaultValue
        // The store answers through its getConfig with the default handed over as Any?; a null
        // answer also falls back to the default.
        return (store.getConfig(key, type, defaultValue as Any?) as T?) ?: defaultValue
    }

    /**
     * Same fallback for JSON values: no store, or a null answer, gives defaultValue, which may
     * itself be null.
     */
    override fun getJsonValue(key: String, defaultValue: JsonElement?): JsonElement? =
        store?.getJsonConfig(key, defaultValue) ?: defaultValue
}

/** The platform of a KOP business type: a platform name ("KDS_REACT", "kds_native") or its short form ("react", "rt"). */
fun String.toKxbPlatformType(): PlatformType {
    // Only lower-case "rt" is special-cased; "RT" goes through the name search below.
    if (this == "rt") return PlatformType.KDS_REACT
    val name = uppercase()
    // A constant matches the upper-cased text exactly or with a KDS_ prefix: "react" becomes
    // "REACT" and finds KDS_REACT, "kds_native" becomes "KDS_NATIVE" and matches directly; text
    // matching no constant throws IllegalArgumentException.
    return PlatformType.values().firstOrNull { it.name == name || it.name == "KDS_$name" }
        ?: throw IllegalArgumentException("unknown bundle platform: $this")
}

/** The KOP business type of a platform, as [toKxbPlatformType] reads it back ("rt", "native"; else the lower-case name). */
fun PlatformType.toKopPlatformName(): String = when (this) {
    // KDS_REACT is written as the "rt" short form that toKxbPlatformType special-cases.
    PlatformType.KDS_REACT -> "rt"
    // KDS_NATIVE is written without its prefix.
    PlatformType.KDS_NATIVE -> "native"
    else -> name.lowercase()
}

/**
 * FOUR_TAB has no preload source of its own and is reported as FOREGROUND. The when has no else
 * branch, so a new KopPreloadSource constant stops compilation until it is mapped.
 */
fun KopPreloadSource.toKxbPreloadSource(): PreloadSource = when (this) {
    KopPreloadSource.COLD_START -> PreloadSource.COLD_START
    KopPreloadSource.BACKGROUND -> PreloadSource.BACKGROUND
    KopPreloadSource.FOREGROUND, KopPreloadSource.FOUR_TAB -> PreloadSource.FOREGROUND
    KopPreloadSource.LOOP -> PreloadSource.LOOP
    KopPreloadSource.PUSH -> PreloadSource.PUSH
    KopPreloadSource.NETWORK_CONNECT -> PreloadSource.NETWORK_CONNECT
    KopPreloadSource.TEST -> PreloadSource.TEST
}

/**
 * One-to-one by level; only the spelling of the constants differs between the two enums.
 */
fun KopDownloadPriority.toKxbDownloadPriority(): DownloadPriority = when (this) {
    KopDownloadPriority.HIGH -> DownloadPriority.High
    KopDownloadPriority.MIDDLE -> DownloadPriority.Middle
    KopDownloadPriority.LOW -> DownloadPriority.Low
}

fun KopLoadMode.toKxbLoadType(): KxbLoadType = when (this) {
    KopLoadMode.LOCAL_ONLY -> KxbLoadType.LOCAL_ONLY
    KopLoadMode.LOCAL_FIRST -> KxbLoadType.LOCAL_FIRST
    KopLoadMode.REMOTE_FIRST -> KxbLoadType.REMOTE_FIRST
    KopLoadMode.REMOTE_ONLY -> KxbLoadType.REMOTE_ONLY
}

/**
 * The version number doubles as versionName, so 12 gives "12"; a null install path becomes the
 * empty string, and source and cache type stay UNKNOWN.
 */
fun BundleEntity.toKopBundleInfo(): KopBundle = KopBundle(
    bundleId = bundleId,
    versionCode = version,
    versionName = version.toString(),
    installPath = meta.installPath ?: "",
    source = KopBundleSource.UNKNOWN,
)

/** The bundle as KOP sees it, marked as found in [cacheType] ("MEMORY", "DISK", ...). */
fun BundleEntity.toKopBundleWithCacheType(cacheType: String): KopBundle =
    toKopBundleInfo().also { bundle ->
        bundle.cacheType = KopBundleCacheType.values().firstOrNull { it.name == cacheType } ?: KopBundleCacheType.UNKNOWN
    }

/**
 * The entity id joins bundle id and version with an underscore, so "home" at 12 gives "home_12";
 * an empty install path goes back to null, the reverse of toKopBundleInfo.
 */
fun KopBundle.toKxbBundleRequest(): BundleEntity = BundleEntity(
    id = "${bundleId}_$versionCode",
    bundleId = bundleId,
    version = versionCode,
    meta = BundleEntity.Meta(installPath = installPath.ifEmpty { null }),
)

/**
 * Same id scheme; of the request only the MD5 reaches the meta, while url, version text and extra
 * are not carried over.
 */
fun BundleRequest.toKxbInstallResult(): BundleEntity = BundleEntity(
    id = "${bundleId}_$versionCode",
    bundleId = bundleId,
    version = versionCode,
    meta = BundleEntity.Meta(md5 = md5),
)

/** What the last update answer offers for a bundle, as a KOP bundle (not installed yet). */
fun BundleDataItem.toKopBundleRecord(): KopBundle = KopBundle(
    bundleId = bundleId ?: "",
    versionCode = versionCode,
    versionName = versionCode.toString(),
    source = KopBundleSource.REMOTE,
    cacheType = KopBundleCacheType.AIR,
)

/**
 * The resource file is recorded by its absolute path.
 */
fun BundleResourceEntity.toKopSubBundleInfo(): FrameStore = FrameStore(
    bundleId = bundleId,
    versionCode = versionCode,
    index = index,
    name = name,
    path = file.absolutePath,
)

/** The KOP load listener following the bundle manager's update steps. */
fun KopLoadTrackListener.toKxbUpdateStepListener(): UpdateStepListener {
    // Captured before the object expression, because inside it this would mean the new
    // UpdateStepListener.
    val listener = this
    return object : UpdateStepListener() {
        /**
         * Each step is forwarded to the matching KOP callback; the update-interface steps become
         * update-check calls.
         */
        override fun onUpdateInterfaceStart(bundleId: String) = listener.onUpdateCheckStart(bundleId)

        override fun onUpdateInterfaceCompleted(bundleId: String, error: Throwable?) =
            listener.onUpdateCheckCompleted(bundleId, error)

        /**
         * Only the bundle id and version code of the remote config are passed on.
         */
        override fun onDownloadStart(config: RemoteBundleConfig) =
            listener.onDownloadStart(config.bundleId, config.versionCode)

        /**
         * The download priority is dropped; the KOP callback gets id, version and error.
         */
        override fun onDownloadCompleted(config: RemoteBundleConfig, priority: DownloadPriority, error: Throwable?) =
            listener.onDownloadCompleted(config.bundleId, config.versionCode, error)

        override fun onLoadBundleFromNetworkStart() = listener.onLoadFromNetworkStart()

        override fun onLoadBundleFromNetworkCompleted(error: Throwable?) = listener.onLoadFromNetworkCompleted(error)

        override fun onLoadBundleFromMemoryStart() = listener.onLoadFromMemoryStart()

        override fun onLoadBundleFromMemoryCompleted(error: Throwable?) = listener.onLoadFromMemoryCompleted(error)

        /**
         * Database steps are reported to KOP as disk loads.
         */
        override fun onLoadBundleFromDatabaseStart() = listener.onLoadFromDiskStart()

        override fun onLoadBundleFromDatabaseCompleted(error: Throwable?) = listener.onLoadFromDiskCompleted(error)
    }
}
