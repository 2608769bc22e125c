/*
 * Holds process-wide preload control state in one singleton: the current control config, a lookup
 * of path configs keyed by business, path key and cache path, and the people white and black
 * lists. dispatchConfigUpdate stores a new config only when that config enables real-time update,
 * then rebuilds the path lookup from it. setPeopleList needs a stored config first; before one
 * exists it returns and leaves the people lists untouched. shouldUpdateSwitchConfig compares
 * versions with the remembered switch config so callers can skip an unchanged one. Shared
 * collections use concurrent types, so iterating them from another thread while they are refilled
 * does not throw ConcurrentModificationException.
 */
package app.preload4

import android.os.Handler
import app.config2.SwitchConfigManagerImpl
import app.diskcache.config.CacheEntryInfo
import app.diskcache.config.PeopleListConfigs
import app.diskcache.config.PreloadCacheConfig
import app.diskcache.config.PreloadPathConfig
import app.diskcache.config.PreloadStatisItem
import com.google.gson.Gson
import com.kwai.performance.fluency.dynamic.disk.preload.model.KwaiDDCDownloadControlData
import com.kwai.performance.fluency.dynamic.disk.preload.model.KwaiDDCPreloadControlConfig
import com.kwai.performance.fluency.dynamic.disk.preload.model.KwaiDDCPreloadControlType
import com.kwai.sdk.switchconfig.SwitchConfig
import com.velbeno.utility.KLogger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

object KwaiDDCPreloadManager {

    private const val preloadStatisTag = "android_dynamic_disk_cache_preload_statis"

    private val defaultControlType = KwaiDDCPreloadControlType.Ineffective.value

    // 待加载的人群列表
    private val peopleListKeys = CopyOnWriteArrayList<String>()

    private var preloadRatio: Float = -1F

    private var initialized = false

    private val pendingTasks = ConcurrentLinkedQueue<KwaiDDCDownloadControlData>()
    private val gson = Gson()

    @Volatile
    private lateinit var preloadControlConfig: KwaiDDCPreloadControlConfig
    /**
     * Compared by version in shouldUpdateSwitchConfig; while it is null, every incoming config
     * counts as needing an update.
     */
    private var currentSwitchConfig: SwitchConfig? = null

    private val cacheRecordMap = ConcurrentHashMap<String, ConcurrentHashMap<String, CopyOnWriteArrayList<String>>>()
    private val lastAccessTime = ConcurrentHashMap<String, Long>()
    private val usageCountMap = ConcurrentHashMap<String, ConcurrentHashMap<String, Long>>()

    private var handler: Handler? = null

    private val preloadTaskMap = ConcurrentHashMap<String, CacheEntryInfo>()

    private val expireTimeMap = ConcurrentHashMap<String, Long>()

    private val cacheParamsMap = ConcurrentHashMap<String, PreloadCacheConfig>()

    private val whiteListMap = ConcurrentHashMap<String, CopyOnWriteArrayList<String>>()
    private val blackListMap = ConcurrentHashMap<String, CopyOnWriteArrayList<String>>()

    // 人群白名单、黑名单
    private val peopleWhiteList = CopyOnWriteArrayList<String>()
    private val peopleBlackList = CopyOnWriteArrayList<String>()

    private val cachePathMap = ConcurrentHashMap<String, String>()
    private val statisMap = ConcurrentHashMap<String, PreloadStatisItem>()

    /**
     * Maps a key from buildKey to its path config; a path config listing three cache paths is
     * stored under three keys, all pointing to the same object.
     */
    private val configBlackWhiteMap = ConcurrentHashMap<String, PreloadPathConfig>()
    private val sizeMap = ConcurrentHashMap<String, Pair<Int, Long>>()

    private val isUpdating = AtomicBoolean(false)

    private val preloadCount = AtomicInteger(0)

    private val failCount = AtomicInteger(0)

    /**
     * 判断switch配置是否需要更新
     */
    @JvmStatic
    fun shouldUpdateSwitchConfig(config: SwitchConfig): Boolean {
        val last = currentSwitchConfig
        // With no stored config the comparison is skipped and the method falls through to true, so
        // the first config is always taken.
        if (last != null) {
            // Only equality matters: stored version 5 and incoming 5 give false, while incoming 4
            // or 6 both give true.
            if (config.version == currentSwitchConfig?.version) {
                KLogger.f(
                    "KwaiDDCPreloadManager",
                    "[shouldUpdateSwitchConfig] don't need update!" +
                            " last version: ${currentSwitchConfig?.version ?: "null"}" +
                            ", cur version: ${config.version}",
                )
                return false
            }
            KLogger.f(
                "KwaiDDCPreloadManager",
                "[shouldUpdateSwitchConfig] need update!" +
                        " last version: ${currentSwitchConfig?.version ?: "null"}" +
                        ", cur version: ${config.version}",
            )
        }
        return true
    }

    /**
     * 配置更新时的回调
     */
    fun dispatchConfigUpdate(preloadConfig: KwaiDDCPreloadControlConfig) {
        // When the incoming config has this flag off, it is dropped entirely: the stored config
        // and the lookup map stay as they were.
        val needDynamicUpdate = preloadConfig.enableRealTimeUpdateConfig
        KLogger.f("KwaiDDCPreloadManager", "[dispatchConfigUpdate][setConfig] 是否需要更新：$needDynamicUpdate")
        if (needDynamicUpdate) { // 实时更新
            // The before snapshot is logged only when an earlier config exists, since reading the
            // unassigned lateinit field would throw; the incoming config's flag decides whether to
            // log.
            if (preloadConfig.enablePrintLog && this::preloadControlConfig.isInitialized) {
                KLogger.f("KwaiDDCPreloadManager", "[dispatchConfigUpdate][setConfig] 更新前：${gson.toJson(preloadControlConfig)}")
            }
            preloadControlConfig = preloadConfig
            if (preloadControlConfig.enablePrintLog) {
                KLogger.f("KwaiDDCPreloadManager", "[dispatchConfigUpdate][setConfig] 更新后: ${gson.toJson(preloadControlConfig)}")
                KLogger.f("KwaiDDCPreloadManager", "[dispatchConfigUpdate][reuseAllowPolicy] enableReuseAllowPolicy: ${preloadControlConfig.enableReuseAllowPolicy}, saveAllowPolicyLimit: ${preloadControlConfig.saveAllowPolicyLimit}")
            }
            // Runs after the assignment because it reads the stored config. It only puts entries,
            // so keys from an earlier config that the new one lacks remain in the map.
            initConfigBlackAndWhiteList()
        }
    }

    /**
     * Joins the three parts with a pipe, e.g. biz "feed", key "img", path "/cache" give
     * "feed|img|/cache".
     */
    private fun buildKey(bizType: String, key: String, cachePath: String): String {
        return "$bizType|$key|$cachePath"
    }


    /**
     * Walks every business, then each of its path configs, then each cache path of that config,
     * putting one entry per cache path; a key already present is overwritten by the later config.
     * Requires preloadControlConfig to be assigned, as it is when called from
     * dispatchConfigUpdate.
     */
    private fun initConfigBlackAndWhiteList() {
        val startTime = System.currentTimeMillis()
        for ((bizName, ftControl) in preloadControlConfig.ftControlConfigs) {
            for ((pathKey, pathConfig) in ftControl.pathConfigs) {
                pathConfig.cachePaths.forEach { cachePath ->
                    val key = buildKey(bizName, pathKey, cachePath)
                    configBlackWhiteMap.put(key, pathConfig)
                }
            }
        }

        val useTime = System.currentTimeMillis() - startTime

        KLogger.f(
            "KwaiDDCPreloadManager",
            "[initConfigBlackAndWhiteList] finished! cost time: $useTime ms, config count: ${configBlackWhiteMap.size}",
        )
    }

    /**
     * Refills the people white and black lists from the AndroidDDCPreloadPeopleListConfig switch
     * value, merging the items of every key in peopleListKeys. Calls from the switch listener
     * additionally require real-time update to be enabled; other calls skip that check.
     */
    fun setPeopleList(triggeredByKSwitch: Boolean) {
        // 判断人群控制功能是否开启
        if (!this::preloadControlConfig.isInitialized || !preloadControlConfig.enablePeopleListControl) {
            KLogger.f("KwaiDDCPreloadManager", "[setPeopleList]: disable people list control, return")
            return
        }
        // 判断是否由kswitch变更通知调用
        if (triggeredByKSwitch) {
            // 监听kswitch配置变更，还处理实时更新的情况下才需要去做处理
            if (!preloadControlConfig.enableRealTimeUpdateConfig) {
                KLogger.f("KwaiDDCPreloadManager", "[setPeopleList]: trigger by kswitch listener but disable realtime update, return")
                return
            }
        }
        // 清空原先的过滤名单
        peopleWhiteList.clear()
        // From this clear until the loop below finishes, a reader on another thread can see empty
        // or partly filled lists.
        peopleBlackList.clear()

        val peopleListConfigs = SwitchConfigManagerImpl.getInstance().getValue(
            "AndroidDDCPreloadPeopleListConfig",
            PeopleListConfigs::class.java,
            PeopleListConfigs()
        )
        // Keys without a matching item are skipped; entries shared by several items are added
        // again, since addAll on a list keeps duplicates.
        peopleListKeys.forEach { key ->
            val item = peopleListConfigs.items[key]
            item?.let {
                peopleWhiteList.addAll(it.whiteList)
                peopleBlackList.addAll(it.blackList)
            }
        }
        KLogger.f("KwaiDDCPreloadManager", "[setPeopleList] people white list: ${gson.toJson(peopleWhiteList)}")
        KLogger.f("KwaiDDCPreloadManager", "[setPeopleList] people black list: ${gson.toJson(peopleBlackList)}")
    }
}
