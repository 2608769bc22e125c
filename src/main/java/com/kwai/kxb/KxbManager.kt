package com.kwai.kxb

import bundle.loader2.KopConfig
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * Entry of the bundle manager: holds the update config it runs with, one bundle manager per
 * platform type, the disk cache, and the bundle check configs the platforms registered.
 */
object KxbManager {

    @Volatile
    private var mConfig: KopConfig? = null

    @Volatile
    private var initTimestamp: Long = 0L

    private val bundleManagers = ConcurrentHashMap<PlatformType, KxbBundleManager>()

    /** The config set by [setConfig]; reading it before then is an error. */
    @get:JvmName("configProperty")
    val config: KopConfig
        get() = mConfig ?: throw IllegalStateException("KxbManager is used before setConfig")

    fun getConfig(): KopConfig = config

    fun config(): KopConfig = config

    fun hasConfig(): Boolean = mConfig != null

    @get:JvmName("instanceProperty")
    val instance: KxbManager
        get() = this

    /** The bundle check config of each platform that registered one (a BundleCheckConfig). */
    val bundleCheckConfigs: MutableMap<PlatformType, Any> = ConcurrentHashMap()

    /** Sets the config once per process start; later calls replace it. The init time is the first call. */
    fun setConfig(config: KopConfig) {
        mConfig = config
        if (initTimestamp == 0L) {
            initTimestamp = System.currentTimeMillis()
        }
    }

    /** When the manager got its config (ms); 0 before. */
    fun getInitTimestamp(): Long = initTimestamp

    fun of(type: PlatformType): KxbBundleManager =
        bundleManagers.getOrPut(type) { KxbBundleManager(type) }

    fun getBundleManager(type: PlatformType): KxbBundleManager = of(type)

    /** The instance under the name the script engine's bundle cache reads. */
    val h: KxbManager
        get() = this

    private val loaders = ConcurrentHashMap<PlatformType, bundle.loader2.BundleManager>()

    /** The script engine's bundle loader of [type], made on first use. */
    fun getBundleLoader(type: PlatformType): bundle.loader2.BundleManager =
        loaders.getOrPut(type) { bundle.loader2.BundleManager(type) }

    fun diskCache(): KxbDiskCache = KxbDiskCache

    /** The services the manager reports through: the config's stat sink. */
    fun getServiceProvider(): KopConfig = config

    /** Deletes [dir] with everything in it; true when it is gone afterwards. */
    fun deleteDirectory(dir: File): Boolean {
        if (!dir.exists()) return true
        return dir.deleteRecursively()
    }
}
