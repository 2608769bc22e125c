/*
 * Holds this process's disk-cache settings. updateConfig copies remote switch values into
 * preferences, and lazy getters parse those preferences once into cached fields that later calls
 * reuse. getCachePaths builds the set of managed root paths from the config's
 * customPathConfigList. getPathConfig resolves one root by finding its custom entry, optionally
 * retrying with the swapped root, and merging it over the global defaults in mergePathConfig,
 * which can raise size and expiry limits from per-tag user scores mapped through
 * interpolateValues. Resolved configs are memoized per root in pathConfigCache, and nothing in
 * this object resets the parsed fields, so later preference writes reach only getters that have
 * not yet run.
 */
package app.storage2

import app.compat.SoCompressConfig
import app.compress.SoCompressConfig2
import app.config2.SwitchConfigManagerImpl
import app.diskcache.config.DiskFeatureScore
import app.path.PathRewriter
import app.perf.monitor.MonitorUtils
import app.preload4.KwaiDDCPreloadManager
import app.suppress.SuppressConfig
import cache.model.CacheConfig
import cache.model.CacheConfig2
import cache.model.CachePaths
import cache.model.ScoreFactor
import com.kwai.performance.fluency.dynamic.disk.cache.model.PathConfig
import com.kwai.performance.fluency.dynamic.disk.preload.model.KwaiDDCPreloadControlConfig
import com.kwai.performance.monitor.base.MonitorBuildConfig
import com.velbeno.utility.KLogger
import com.velbeno.utility.SystemUtil
import com.velbeno.utility.TextUtils
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs
import kotlin.math.ceil

object DiskCacheConfigManager {

    /**
     * DISK_CACHE_CONFIG_KEY and the other keys updateConfig handles each name both a remote switch
     * and the preference entry its value is copied into; the two preload keys are only read from
     * the remote switches.
     */
    const val DISK_CACHE_CONFIG_KEY = "AndroidDynamicDiskCacheConfig"
    const val PRELOAD_CONTROL_CONFIG_KEY = "AndroidDDCPreloadControlConfig"
    const val PRELOAD_PEOPLE_LIST_CONFIG_KEY = "AndroidDDCPreloadPeopleListConfig"

    /**
     * Inner keys of a tag's entry in userLikeTagScoreLimitMap: mergePathConfig reads the size
     * curve under this key and the expiry curve under EXPIRED_DAY_LIMIT_KEY.
     */
    const val DISK_CACHE_SIZE_LIMIT_KEY = "diskCacheSizeLimit"
    const val EXPIRED_DAY_LIMIT_KEY = "expiredDayLimit"

    const val CLEAN_WHITE_LIST_KEY = "AndroidDynamicDiskCacheCleanWhiteList"
    const val SUPPRESS_CONFIG_KEY = "AndroidDynamicDiskSuppressConfig"
    const val SO_COMPRESS_CONFIG_KEY = "AndroidDynamicSoCompressConfig"
    const val FILE_PATH_TRACKER_CONFIG_KEY = "AndroidDynamicDiskFilePathTrackerConfig"
    const val HOOK_WHITE_LIST_KEY = "AndroidDynamicDiskCacheHookWhiteList"
    const val CLEAN_CONFIG_KEY = "AndroidDynamicDiskCacheCleanConfig"
    /**
     * Preference string set of extra roots that containsOrRegister matched through a swapped root;
     * getCachePaths reads it to re-add such roots on the next build.
     */
    const val EXTRA_PATHS_KEY = "ddc_extra_paths"
    const val TAG = "DDCSwitchConfigManager"


    /**
     * Each field is filled on the first call to its getter and then kept; no code in this object
     * sets them back to null.
     */
    private var diskCacheConfig: CacheConfig? = null
    private var cleanWhiteList: List<String>? = null
    private var cachePaths: CachePathSet? = null
    private var suppressConfig: SuppressConfig? = null
    private var preloadConfig: SoCompressConfig? = null
    private var compressConfig: SoCompressConfig2? = null
    private var filePathTrackerConfig: CacheConfig2? = null

    /**
     * Fallback when the stored JSON is absent, parses to null or throws; enabled = false makes
     * isCleanablePath false and getPathConfig return EMPTY_PATH_CONFIG for every root.
     */
    val DEFAULT_DISK_CACHE_CONFIG = CacheConfig(enabled = false)

    private val DEFAULT_WHITE_LIST = CachePaths()

    val DEFAULT_PATH_CONFIG = SoCompressConfig()
    private val DEFAULT_SUPPRESS_CONFIG = SuppressConfig()

    val DEFAULT_SO_COMPRESS_CONFIG = SoCompressConfig2()

    val DEFAULT_FILE_PATH_TRACKER_CONFIG = CacheConfig2()

    /**
     * One shared instance, returned whenever a root is disabled or not managed.
     */
    private val EMPTY_PATH_CONFIG = PathConfig()

    /**
     * -1 means not yet synced; isConfigSynced tests only for that value, and only this object can
     * assign it.
     */
    var configSyncTime: Long = -1L
        private set

    /**
     * State of the running process that callers read beside the stored config.
     */
    val config = ProcessState()

    /**
     * isInForeground asks MonitorUtils on every read; nothing is cached here.
     */
    class ProcessState {
        /** True while the app is in the foreground. */
        val isInForeground: Boolean
            get() = MonitorUtils.isAppForeground()
    }


    /**
     * 判断指定路径是否可被SDK管控
     */
    fun isCleanablePath(path: String): Boolean {
        // The enabled flag is checked before the path set, so no path is cleanable while the
        // config is disabled.
        if (!getDiskCacheConfig().enabled) {
            return false
        }
        // This contains is CachePathSet.contains, which can add a swapped-root match to the set
        // and persist it, so the check has side effects.
        return getCachePaths().contains(path)
    }

    fun isConfigSynced(): Boolean {
        return configSyncTime != -1L
    }

    fun getCleanWhiteList(): List<String> {
        if (cleanWhiteList == null) {
            // A stored value that parses to null, or has null paths, falls back to
            // DEFAULT_WHITE_LIST; any exception gives an empty list instead.
            val list = try {
                val valueJson = StoragePaths.getPreferences().getString(CLEAN_WHITE_LIST_KEY, "")
                if (valueJson != null) {
                    PathRewriter.gson.fromJson(valueJson, CachePaths::class.java)?.paths
                        ?: DEFAULT_WHITE_LIST.paths
                } else {
                    DEFAULT_WHITE_LIST.paths
                }
            } catch (e: Exception) {
                listOf<String>()
            }
            // The list passes through PathRewriter.replaceInPaths with "/innerPackage" paired with
            // StoragePaths.dataPath and "/sdCardPackage" with StoragePaths.externalPath, and the
            // rewritten list is what gets cached.
            cleanWhiteList = PathRewriter.replaceInPaths(list, "/innerPackage", StoragePaths.dataPath, "/sdCardPackage", StoragePaths.externalPath)
        }
        return cleanWhiteList!!
    }

    fun getDiskCacheConfig(): CacheConfig {
        if (diskCacheConfig == null) {
            // Any Throwable during read or parse falls back to DEFAULT_DISK_CACHE_CONFIG, and that
            // default is cached too, so a bad stored value keeps the feature off for the rest of
            // the process.
            diskCacheConfig = try {
                val valueJson = StoragePaths.getPreferences().getString(DISK_CACHE_CONFIG_KEY, "")
                if (valueJson != null) {
                    PathRewriter.gson.fromJson(valueJson, CacheConfig::class.java)
                        ?: DEFAULT_DISK_CACHE_CONFIG
                } else {
                    DEFAULT_DISK_CACHE_CONFIG
                }
            } catch (e: Throwable) {
                DEFAULT_DISK_CACHE_CONFIG
            }
        }
        return diskCacheConfig!!
    }

    /**
     * Maps a score to a (factor, constant) pair by piecewise-linear interpolation over points
     * sorted by score. An empty list gives (1, 0), which leaves mergePathConfig's base limit
     * unchanged. Example: points (score 0, factor 1, constant 0) and (score 10, factor 2, constant
     * 5) with value 5 give t = 0.5 and return (1.5, 2.5).
     */
    fun interpolateValues(value: Float, list: List<ScoreFactor>): Pair<Float, Float> {
        if (list.isEmpty()) return 1f to 0f
        // The points are sorted here regardless of input order, even when the caller has already
        // sorted them.
        val sortedPoints = list.sortedWith(PointOrderComparator())
        var inputValue = value
        // 如果用户分值低于0，分值改0
        if (inputValue <= 0) inputValue = 0f
        // 查找相邻的两个点
        val minScore = sortedPoints.first().score
        val maxScore = sortedPoints.last().score
        var leftLowerPoint: ScoreFactor? = null
        var rightUpperPoint: ScoreFactor? = null
        // Since the points arrive in ascending order, the left candidate ends as the last point
        // below the input and the right one as the first point above it, with a later equal score
        // replacing it.
        sortedPoints.forEach {
            // 如果用户分值等于配置中的某个score，则直接使用
            if (abs(it.score - inputValue) < 0.0001f) {
                return it.factor to it.constant // 直接返回当前点的 factor 和 constant
            }
            // 选择比inputValue小且最接近的左下点
            if (it.score < inputValue) {
                if (leftLowerPoint == null || it.score >= leftLowerPoint!!.score) {
                    // 如果该点分值低于0，改为0
                    if (it.score < 0) it.score = 0f
                    leftLowerPoint = it
                }
            } else {
                // 选择比inputValue大且最接近的右上点
                if (rightUpperPoint == null || it.score <= rightUpperPoint!!.score) {
                    rightUpperPoint = it
                }
            }
        }

        // 如果用户分值不高于配置中的最小值，取最小值的点
        if (inputValue <= minScore) {
            return sortedPoints.first().factor to sortedPoints.first().constant
        }
        // 如果用户分值不低于配置中的最大值，取最大值的点
        if (inputValue >= maxScore) {
            return sortedPoints.last().factor to sortedPoints.last().constant
        }
        // 如果没有找到左下点或右上点，手动兜底
        if (leftLowerPoint == null || rightUpperPoint == null) return 1f to 0f
        // 线性插值
        val t = (inputValue - leftLowerPoint!!.score) / (rightUpperPoint!!.score - leftLowerPoint!!.score)
        return (leftLowerPoint!!.factor + (rightUpperPoint!!.factor - leftLowerPoint!!.factor) * t) to
            (leftLowerPoint!!.constant + t * (rightUpperPoint!!.constant - leftLowerPoint!!.constant))
    }

    fun getFilePathTrackerConfig(): CacheConfig2 {
        if (filePathTrackerConfig == null) {
            val valueJson = StoragePaths.getPreferences().getString(FILE_PATH_TRACKER_CONFIG_KEY, "")
            // A stored value that parses to null falls back to DEFAULT_FILE_PATH_TRACKER_CONFIG,
            // which is then cached like a parsed one.
            filePathTrackerConfig = valueJson?.let {
                PathRewriter.gson.fromJson(it, CacheConfig2::class.java)
            } ?: DEFAULT_FILE_PATH_TRACKER_CONFIG
        }
        return filePathTrackerConfig ?: DEFAULT_FILE_PATH_TRACKER_CONFIG
    }

    /**
     * Memo keyed by rootPath exactly as callers pass it, not by the mapped inner-package path;
     * putPathConfig writes into it too.
     */
    private val pathConfigCache = ConcurrentHashMap<String, PathConfig>()
    /**
     * A disabled config or an unmanaged root gives EMPTY_PATH_CONFIG. Otherwise the result is a
     * cached entry, else the first customPathConfigList map holding the mapped path, merged over
     * the global defaults. swapOnFail allows one retry on the swapped root; the retry passes
     * false, so it cannot recurse again.
     */
    fun getPathConfig(rootPath: String, swapOnFail: Boolean = true): PathConfig {
        if (!getDiskCacheConfig().enabled) {
            return EMPTY_PATH_CONFIG
        }
        // 不在管控路径中的目录不参加清理
        if (!getCachePaths().contains(rootPath)) {
            return EMPTY_PATH_CONFIG
        }

        pathConfigCache[rootPath]?.let {
            return it
        }

        // Config map keys are matched against the inner-package form of the root, while the path
        // set and the memo use rootPath as given.
        val realRootPath: String = PathRewriter.mapToInnerPackage(rootPath)

        var pathRootConfig: Map<String, PathConfig>? = null

        // 取第一个包含该路径的配置
        for (item in getDiskCacheConfig().customPathConfigList) {
            if (item.containsKey(realRootPath)) {
                pathRootConfig = item
                break
            }
        }

        var customPathConfig: PathConfig? = pathRootConfig?.get(realRootPath)

        // The swapped root's result is cached under the original root, so the retry is not
        // repeated. This holds even when that result is EMPTY_PATH_CONFIG because the swapped root
        // is unmanaged.
        if (getDiskCacheConfig().enableSwapPath && customPathConfig == null && swapOnFail) {
            val swapConfig = getPathConfig(PathRewriter.swapPathRoots(rootPath), false)
            pathConfigCache[rootPath] = swapConfig
            return swapConfig
        }

        // Without a custom entry, and with no swap retry, the root gets a disabled fallback that
        // takes only its background-clean interval and size from the global config.
        val config = if (customPathConfig != null) {
            mergePathConfig(getDiskCacheConfig(), customPathConfig)
        } else {
            // 默认路径兜底
            PathConfig(
                enabled = false,
                enableCleanTriggerThreshold = false,
                enableCompressCache = false,
                fixedCacheLimitSize = 0L,
                fixedCacheLimitExpiredDay = 0,
                triggerThresholdFactor = 0.0,
                enableReportCacheStatis = false,
                enableReportCacheCleanStatis = false,
                cleanTriggerThresholdTimeInterval = 0,
                scanCacheRootpathTimeInterval = 259200L,
                statisKeyAccessTimestampInterval = 5,
                statisKeyAccessCountSampleFactor = 0.01,
                trimExpiredCacheToLimitSizeFactor = 0.5,
                cleanOnBackgroundTimeInterval = getDiskCacheConfig().cleanOnBackgroundTimeInterval,
                cleanOnBackgroundLimitSize = getDiskCacheConfig().trimExpiredCacheToMinLimitSize,
                reportCacheCleanReasonSampleFactor = 0.0,
                enableReportCleandKeyStatis = false
            )
        }
        // There is no lock around resolution, so concurrent first calls may each compute a config
        // and the last put wins.
        pathConfigCache[rootPath] = config
        if (SystemUtil.isDebugBuild()) {
            // Serializing getUserLikeScores here also parses and caches the scores if they have
            // not been read yet.
            KLogger.i("DDCCacheManager", "path is $rootPath, getPathConfig: ${PathRewriter.gson.toJson(config)} userLikeMap: ${PathRewriter.gson.toJson(getUserLikeScores())}")
        }

        return config
    }

    /**
     * Each field takes the custom value when present, else the global one. The exceptions are
     * size, autoCleanLimit and enableReloadMapSync, which fall back to 0, 0 and false, and
     * minVersion, compressBlackList and the two tag fields, which stay null without a custom
     * config.
     */
    fun mergePathConfig(defaultCacheConfig: CacheConfig, customPathConfig: PathConfig?): PathConfig {
        // 先根据用户的tag继承自定义的配置
        val cacheLimitDay = customPathConfig?.fixedCacheLimitExpiredDay ?: defaultCacheConfig.fixedCacheLimitExpiredDay
        val cacheLimitSize = customPathConfig?.fixedCacheLimitSize ?: 0L
        var realCacheLimitSize = cacheLimitSize
        var realCacheLimitDay = cacheLimitDay

        // Tag scaling runs only with a custom config, a non-zero base day and size, and both tag
        // structures present; otherwise the base limits pass through unchanged.
        if (customPathConfig != null && cacheLimitDay != 0 && cacheLimitSize != 0L && customPathConfig.userLikeTagList != null && customPathConfig.userLikeTagScoreLimitMap != null) {
            val tagList = customPathConfig.userLikeTagList!!
            // Tags without a user score, or missing either curve, are skipped. Surviving tags can
            // only raise the limits, and the largest result across tags wins.
            tagList.forEach { tag ->
                if (getUserLikeScores().containsKey(tag)) {
                    val userLikeScore = getUserLikeScores()[tag]!!
                    val sizeLimitList = customPathConfig.userLikeTagScoreLimitMap!![tag]
                        ?.get(DISK_CACHE_SIZE_LIMIT_KEY)
                        ?.sortedWith(SizeLimitComparator()) ?: return@forEach

                    val expiryLimitList = customPathConfig.userLikeTagScoreLimitMap!![tag]
                        ?.get(EXPIRED_DAY_LIMIT_KEY)
                        ?.sortedWith(ExpiryLimitComparator()) ?: return@forEach
                    val (diskCacheSizeLimitFactor, sizeLimitOffset) = interpolateValues(userLikeScore, sizeLimitList)
                    val (expiredDayLimitFactor, dayLimitOffset) = interpolateValues(userLikeScore, expiryLimitList)

                    // Each tag scales from the base cacheLimitSize/cacheLimitDay, not from the
                    // previous tag's result. Example: base size 100, factor 1.5 and offset 50 give
                    // ceil(200) = 200, which coerceAtLeast then combines with the running value.
                    val diskCacheSizeLimit1 = (diskCacheSizeLimitFactor * cacheLimitSize) + sizeLimitOffset
                    // Day example: base 7, factor 2 and offset 0.5 give 14.5, which ceil rounds up
                    // to 15.
                    val expiredDayLimit1 = (expiredDayLimitFactor * cacheLimitDay) + dayLimitOffset

                    realCacheLimitSize = ceil(diskCacheSizeLimit1).toLong().coerceAtLeast(realCacheLimitSize)
                    realCacheLimitDay = ceil(expiredDayLimit1).toInt().coerceAtLeast(realCacheLimitDay)
                }
            }
        }
        // cleanOnBackgroundLimitSize falls back to the global trimExpiredCacheToMinLimitSize, not
        // to a field of the same name.
        return PathConfig(
            enabled = customPathConfig?.enabled ?: defaultCacheConfig.defaultPathEnabled,
            enableCleanTriggerThreshold = customPathConfig?.enableCleanTriggerThreshold ?: defaultCacheConfig.enableCleanTriggerThreshold,
            enableCompressCache = customPathConfig?.enableCompressCache ?: defaultCacheConfig.enableCompressCache,
            fixedCacheLimitSize = realCacheLimitSize,
            fixedCacheLimitExpiredDay = realCacheLimitDay,
            cleanMode = customPathConfig?.cleanMode ?: defaultCacheConfig.cleanMode,
            triggerThresholdFactor = customPathConfig?.triggerThresholdFactor ?: defaultCacheConfig.triggerThresholdFactor,
            enableReportCacheStatis = customPathConfig?.enableReportCacheStatis ?: defaultCacheConfig.enableReportCacheStatis,
            enableReportCacheCleanStatis = customPathConfig?.enableReportCacheCleanStatis ?: defaultCacheConfig.enableReportCacheCleanStatis,
            cleanTriggerThresholdTimeInterval = customPathConfig?.cleanTriggerThresholdTimeInterval ?: defaultCacheConfig.cleanTriggerThresholdTimeInterval,
            scanCacheRootpathTimeInterval = customPathConfig?.scanCacheRootpathTimeInterval ?: defaultCacheConfig.scanCacheRootpathTimeInterval,
            statisKeyAccessTimestampInterval = customPathConfig?.statisKeyAccessTimestampInterval ?: defaultCacheConfig.statisKeyAccessTimestampInterval,
            statisKeyAccessCountSampleFactor = customPathConfig?.statisKeyAccessCountSampleFactor ?: defaultCacheConfig.statisKeyAccessCountSampleFactor,
            trimExpiredCacheToLimitSizeFactor = customPathConfig?.trimExpiredCacheToLimitSizeFactor ?: defaultCacheConfig.trimExpiredCacheToLimitSizeFactor,
            autoCleanLimit = customPathConfig?.autoCleanLimit ?: 0,
            userLikeTagList = customPathConfig?.userLikeTagList,
            userLikeTagScoreLimitMap = customPathConfig?.userLikeTagScoreLimitMap,
            cleanOnBackgroundTimeInterval = customPathConfig?.cleanOnBackgroundTimeInterval ?: defaultCacheConfig.cleanOnBackgroundTimeInterval,
            cleanOnBackgroundLimitSize = customPathConfig?.cleanOnBackgroundLimitSize ?: defaultCacheConfig.trimExpiredCacheToMinLimitSize,
            minVersion = customPathConfig?.minVersion,
            reportCacheCleanReasonSampleFactor = customPathConfig?.reportCacheCleanReasonSampleFactor ?: defaultCacheConfig.reportCacheCleanReasonSampleFactor,
            enableReportCleandKeyStatis = customPathConfig?.enableReportCleandKeyStatis ?: defaultCacheConfig.enableReportCleandKeyStatis,
            compressBlackList = customPathConfig?.compressBlackList,
            enableReloadMapSync = customPathConfig?.enableReloadMapSync ?: false
        )
    }

    /**
     * 存入指定路径的配置
     */
    fun putPathConfig(path: String, config: PathConfig) {
        // Replaces the memo entry for that exact path; getPathConfig returns it only while the
        // config is enabled and the path is managed.
        pathConfigCache[path] = config
    }

    /**
     * Built once. Each admitted config key is mapped to the current root, and its swapped form is
     * added as well when swapping is enabled and that form was persisted earlier under
     * EXTRA_PATHS_KEY.
     */
    fun getCachePaths(): Set<String> {
        if (cachePaths == null) {
            val realKey = mutableSetOf<String>()
            val customPathConfigList = getDiskCacheConfig().customPathConfigList
            // With an empty persisted set, no swapped roots are added here; they can join later
            // only through containsOrRegister.
            val checked = StoragePaths.getPreferences().getStringSet(EXTRA_PATHS_KEY, emptySet()) ?: emptySet()
            // 加入远程配置的自定义路径
            customPathConfigList.forEach { item ->
                val minVersion = item.values.first().minVersion
                // minVersion is compared numerically, segment by segment, and equality includes the
                // entry. Only the first value's minVersion gates every path in that map.
                if (minVersion == null || compareVersionNames(minVersion, MonitorBuildConfig.versionName()) <= 0) {
                    item.forEach {
                        val realRootPath = PathRewriter.mapToCurrentRoot(it.key)
                        if (getDiskCacheConfig().enableSwapPath && checked.isNotEmpty()) {
                            PathRewriter.swapPathRoots(realRootPath).let { anotherPath ->
                                if (checked.contains(anotherPath)) {
                                    realKey.add(anotherPath)
                                }
                            }
                        }
                        realKey.add(realRootPath)
                    }
                }
            }

            // Sorting longest-first before toMutableSet keeps that order in the resulting
            // LinkedHashSet, so iteration meets deeper paths before their prefixes; duplicates
            // collapse into one entry.
            cachePaths = CachePathSet(realKey
                .toList()
                .sortedWith(LengthDescComparator())
                .toMutableSet())
        }
        return cachePaths!!
    }

    /**
     * Only each segment's leading digits are read, and missing or digitless segments count as 0.
     * Examples: "1.10" against "1.9" compares 10 with 9 and is positive; "2" against "2.0" gives
     * 0; "3.1-rc" reads 3 and 1.
     */
    private fun compareVersionNames(a: String, b: String): Int {
        val pa = a.split(".")
        val pb = b.split(".")
        for (i in 0 until maxOf(pa.size, pb.size)) {
            val x = pa.getOrNull(i)?.trim()?.takeWhile { it.isDigit() }?.toIntOrNull() ?: 0
            val y = pb.getOrNull(i)?.trim()?.takeWhile { it.isDigit() }?.toIntOrNull() ?: 0
            if (x != y) return x.compareTo(y)
        }
        return 0
    }

    fun getSuppressConfig(): SuppressConfig {
        if (suppressConfig == null) {
            val valueJson = StoragePaths.getPreferences().getString(SUPPRESS_CONFIG_KEY, "")
            // A stored value that parses to null falls back to DEFAULT_SUPPRESS_CONFIG, which is
            // cached like any parsed result.
            suppressConfig = valueJson?.let {
                PathRewriter.gson.fromJson(it, SuppressConfig::class.java)
            } ?: DEFAULT_SUPPRESS_CONFIG
        }
        return suppressConfig!!
    }

    /** 进程内数据 **/
    private var userLikeScores: Map<String, Float>? = null
    private var regexList: List<Regex>? = null

    /**
     * Reads the preference entry once and caches a tag-to-score map. An empty, invalid or
     * unparsable value yields an empty map, which turns off tag scaling in mergePathConfig.
     */
    fun getUserLikeScores(): Map<String, Float> {
        if (userLikeScores == null) {
            // 从sp里取
            val json = StoragePaths.getPreferences().getString("KwaiDDCUserLikeData", "")
            try {
                if (!TextUtils.isEmpty(json)) {
                    KLogger.d(DiskCacheConfigManager.TAG, "get user like data from sp: $json")
                    val diskFtData = PathRewriter.gson.fromJson(json, DiskFeatureScore::class.java)
                    val diskFtList = diskFtData.diskFtList
                    val diskFtScoreList = diskFtData.diskFtScoreList
                    val diskFtTop = diskFtData.diskFtTop
                    // 校验
                    userLikeScores = if (diskFtList.isNullOrEmpty() || diskFtScoreList.isNullOrEmpty() || diskFtList.size != diskFtScoreList.size) {
                        KLogger.w(TAG, "invalid ft data, use default tag")
                        emptyMap()
                    } else {
                        // Example: tags [a, b, c] with scores [0.9, 0.5, 0.1] and top 2 give
                        // {a=0.9, b=0.5}. A top larger than the lists keeps every pair, a negative
                        // top makes take throw so the catch stores an empty map, and a repeated
                        // tag keeps its last score.
                        diskFtList.take(diskFtTop).zip(diskFtScoreList.take(diskFtTop)).toMap()
                    }
                } else {
                    KLogger.w("KwaiDDCPreloadManager", "get user like data from sp is empty, use default tag")
                    userLikeScores = emptyMap()
                }
            } catch (e: Exception) {
                KLogger.e(TAG, "parse user like data error: $e")
                userLikeScores = emptyMap()
            }
        }
        return userLikeScores ?: emptyMap()
    }

    /**
     * A set whose contains may grow it: a miss that matches through the swapped root is added to
     * the backing set and persisted, so later lookups hit directly. add, remove and size go
     * straight to mOriginalSet.
     */
    class CachePathSet(val mOriginalSet: MutableSet<String>) : MutableSet<String> by mOriginalSet {

        fun containsOrRegister(path: String): Boolean {
            if (mOriginalSet.contains(path)) return true
            if (getDiskCacheConfig().enableSwapPath) {
                PathRewriter.swapPathRoots(path).let {
                    if (mOriginalSet.contains(it)) {
                        // The new entry goes after the existing ones, so it does not follow the
                        // longest-first order that getCachePaths set up.
                        mOriginalSet.add(path)
                        // 持久化checked
                        val checked = StoragePaths.getPreferences().getStringSet(EXTRA_PATHS_KEY, emptySet()) ?: emptySet()
                        if (!checked.contains(path)) {
                            // The stored set is copied before adding, because a set returned by
                            // getStringSet must not be modified in place; apply writes
                            // asynchronously.
                            StoragePaths.getPreferences().edit().putStringSet(EXTRA_PATHS_KEY, checked.toMutableSet().also { it.add(path) }).apply()
                        }
                        return true
                    }
                }
            }
            return false
        }

        override fun remove(element: String): Boolean {
            return removeOriginal(element)
        }

        override fun add(element: String): Boolean {
            return mOriginalSet.add(element)
        }

        override fun contains(element: String): Boolean {
            return containsOrRegister(element)
        }

        override val size: Int
            get() = originalSize()

        fun originalSize(): Int {
            return mOriginalSet.size
        }

        fun removeOriginal(element: String): Boolean {
            return mOriginalSet.remove(element)
        }
    }

    /**
     * Puts longer strings first, e.g. "/a/b/c" before "/a"; strings of equal length compare as
     * equal.
     */
    class LengthDescComparator : Comparator<String> {
        override fun compare(o1: String, o2: String): Int =
            compareValues(o2.length, o1.length)
    }

    /**
     * Ascending by score; SizeLimitComparator, ExpiryLimitComparator and PointOrderComparator
     * order points identically.
     */
    class SizeLimitComparator : Comparator<ScoreFactor> {
        override fun compare(o1: ScoreFactor, o2: ScoreFactor): Int {
            return compareValues(o1.score, o2.score)
        }
    }

    class ExpiryLimitComparator : Comparator<ScoreFactor> {
        override fun compare(o1: ScoreFactor, o2: ScoreFactor): Int {
            return compareValues(o1.score, o2.score)
        }
    }

    class PointOrderComparator : Comparator<ScoreFactor> {
        override fun compare(o1: ScoreFactor, o2: ScoreFactor): Int {
            return compareValues(o1.score, o2.score)
        }
    }

    /**
     * Copies seven remote switch values into preferences, each under its own key via toString,
     * writing an empty string when a switch or its value is missing. It writes preferences only
     * and leaves the cached fields alone, so getters that already ran in this process keep their
     * old results.
     */
    fun updateConfig() {
        // 远程配置信息
        val diskCacheConfig = SwitchConfigManagerImpl.getInstance().getSwitchConfig(DISK_CACHE_CONFIG_KEY)?.value
        StoragePaths.getPreferences().edit().putString(DISK_CACHE_CONFIG_KEY, diskCacheConfig?.toString()
            ?: "").apply()

        val cleanWhiteList = SwitchConfigManagerImpl.getInstance().getSwitchConfig(CLEAN_WHITE_LIST_KEY)?.value
        StoragePaths.getPreferences().edit().putString(CLEAN_WHITE_LIST_KEY, cleanWhiteList?.toString()
            ?: "").apply()

        val suppressConfig = SwitchConfigManagerImpl.getInstance().getSwitchConfig(SUPPRESS_CONFIG_KEY)?.value
        StoragePaths.getPreferences().edit().putString(SUPPRESS_CONFIG_KEY, suppressConfig?.toString()
            ?: "").apply()

        val compressConfig = SwitchConfigManagerImpl.getInstance().getSwitchConfig(SO_COMPRESS_CONFIG_KEY)?.value
        StoragePaths.getPreferences().edit().putString(SO_COMPRESS_CONFIG_KEY, compressConfig?.toString()
            ?: "").apply()
        // 仅拼接字符串，不输出
        "updateConfig: $ $compressConfig"

        val cleanConfig = SwitchConfigManagerImpl.getInstance().getSwitchConfig(CLEAN_CONFIG_KEY)?.value
        StoragePaths.getPreferences().edit().putString(CLEAN_CONFIG_KEY, cleanConfig?.toString()
            ?: "").apply()

        val tempWhiteConfig = SwitchConfigManagerImpl.getInstance().getSwitchConfig(HOOK_WHITE_LIST_KEY)?.value
        StoragePaths.getPreferences().edit().putString(HOOK_WHITE_LIST_KEY, tempWhiteConfig?.toString()
            ?: "").apply()

        val filePathTrackerConfig = SwitchConfigManagerImpl.getInstance().getSwitchConfig(FILE_PATH_TRACKER_CONFIG_KEY)?.value
        StoragePaths.getPreferences().edit().putString(FILE_PATH_TRACKER_CONFIG_KEY, filePathTrackerConfig?.toString()
            ?: "").apply()
    }

    fun updatePreloadControlConfig() {
        // 远程配置信息
        val switchConfig = SwitchConfigManagerImpl.getInstance().getSwitchConfig(PRELOAD_CONTROL_CONFIG_KEY)
        // Acts only when the switch exists and the preload manager's shouldUpdateSwitchConfig
        // accepts it. A value that parses to null is not dispatched, yet the change is still
        // logged.
        if (switchConfig != null && KwaiDDCPreloadManager.shouldUpdateSwitchConfig(switchConfig)) {
            try {
                val config = PathRewriter.gson.fromJson(switchConfig.value, KwaiDDCPreloadControlConfig::class.java)
                if (config != null) {
                    KwaiDDCPreloadManager.dispatchConfigUpdate(config)
                }
                KLogger.i(TAG, "KSwitch 有变化：${switchConfig.value}")
            } catch (e: Exception) {
                KLogger.e(TAG, "updatePreloadControlConfig error", e)
            }
        }
    }

    fun updatePreloadPeopleListConfig() {
        // 远程配置信息
        val value = SwitchConfigManagerImpl.getInstance().getSwitchConfig(PRELOAD_PEOPLE_LIST_CONFIG_KEY)?.value
        try {
            if (value != null) {
                KwaiDDCPreloadManager.setPeopleList(true)
                KLogger.i(TAG, "KSwitch 有变化：${value}")
            }
        } catch (e: Exception) {
            KLogger.e(TAG, "updatePreloadPeopleListControlConfig error", e)
        }
    }

}
