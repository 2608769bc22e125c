/*
 * Keeps one disk LRU index per configured cache root path and ties it to registered disk caches,
 * clean handlers and persisted statistics. The init block subscribes to config changes. When
 * caching is enabled, it loads the indexes while in the foreground, runs a once-per-day
 * bookkeeping pass, and starts periodic persistence plus a sync when the app stops. Callers report
 * puts, removals and accesses through putCacheRecord, removeCache and evictCache, which update the
 * `lruCaches` entries and CacheStaticsStore. reportUseStatistics later recalibrates those entries
 * against the files on disk, reports aggregated per-path data and trims each cache. All timed work
 * shares one single-threaded scheduler, so those tasks never run at the same time.
 */
package com.kwai.performance.fluency.dynamic.disk.cache.manager

import androidx.lifecycle.Lifecycle
import app.album3.FileUtils2
import app.cache.lru.CacheStaticsStore
import app.cache.lru.LruMetaStore
import app.config2.SwitchConfigManagerImpl
import app.perf.monitor.EventReporter
import app.perf.monitor.MonitorUtils
import app.path.PathRewriter
import app.storage2.DiskCacheConfigManager
import app.storage2.StoragePaths
import app.suppress.SuppressConfig
import app.suppress.SuppressConfigApplier
import cache.disk.CacheEntry2
import cache.disk.DiskLruCache
import cache.listener.ResourceCacheStore
import cache.model.CacheHitRecord
import cache.model.CacheKeyStats
import cache.model.CacheRootPathDataHolder
import cache.model.withPath
import com.kwai.performance.fluency.dynamic.disk.cache.compress.DDCCacheCompressor
import com.kwai.performance.fluency.dynamic.disk.cache.handler.KwaiDDCDiskCacheProtocol
import com.kwai.performance.fluency.dynamic.disk.cache.model.CacheRootPathData
import com.kwai.performance.fluency.dynamic.disk.cache.model.CacheUseEvent
import com.kwai.performance.fluency.dynamic.disk.cache.model.PathConfig
import com.kwai.performance.fluency.dynamic.disk.preload.common.Util
import com.kwai.performance.monitor.base.MonitorManager
import com.kwai.performance.monitor.base.observeAppLifecycle
import com.kwai.performance.monitor.base.runDelayed
import com.kwai.sdk.switchconfig.SwitchConfig
import com.velbeno.utility.KLogger
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * LRU缓存的统一管理
 * */

object DDCCacheManager {
    private const val TAG = "DDCCacheManager"
    
    /**
     * Passed as the first constructor argument of every DiskLruCache built here, in both
     * loadLruCaches and createLruCache.
     */
    private const val MAX_LRU_ENTRIES = 16
    /**
     * Preference key that stores the day string from PathRewriter.getToday() on which the daily
     * bookkeeping in init last ran.
     */
    private const val INCREMENT_TIME_KEY = "ddc_key_increment_time"
    private const val CLEAN_REPORT_TIME_KEY = "clean_report_time"
    /**
     * Root path that registerCleanHandler accepts even when it is not a configured cache path, and
     * that scanIfNeeded never scans.
     */
    private const val PRELOAD_MANAGER_KEY = "KwaiDDCPreloadManager"

    @JvmField
    var cachedPaths: List<String>? = null
    
    /**
     * Indexes keyed by cache root path. loadLruCaches and createLruCache fill it, and a blank-key
     * removeCache removes a path's entry so that it is rebuilt lazily later.
     */
    private val lruCaches = ConcurrentHashMap<String, DiskLruCache>()
    /**
     * Clean handlers keyed by their root path; a later registration for the same path replaces the
     * earlier one.
     */
    private val cleanHandlers = ConcurrentHashMap<String, ResourceCacheStore>()
    private val diskCaches = ConcurrentHashMap<String, KwaiDDCDiskCacheProtocol>()
    /**
     * A single worker thread runs the daily report, the test-package status log and the
     * persistence sync, so these tasks run one after another and never in parallel.
     */
    private val scheduler = ScheduledThreadPoolExecutor(1) { runnable ->
        Thread(runnable, "DDCCacheManagerThread").apply { priority = Thread.NORM_PRIORITY - 1 }
    }
    private val rwLock = ReentrantReadWriteLock()
    /**
     * Per path, the last time in milliseconds that a key-access event was actually sent;
     * reportKeyAccess uses it to throttle reports.
     */
    private val lastReportTimes: ConcurrentHashMap<String, Long> = ConcurrentHashMap<String, Long>()
    /**
     * Read once when the object is initialised; this initializer runs before the init block
     * because it is declared above it.
     */
    private val configuredPaths: List<String> = DiskCacheConfigManager.getCleanWhiteList()

    /**
     * Set only when caching is enabled at init; otherwise it stays 0.
     */
    @JvmField
    var initTimeMillis: Long = 0

    /**
     * The config observers are registered whether or not caching is enabled, so later config
     * updates still reach DiskCacheConfigManager.
     */
    init {
        KLogger.f(TAG, "init")
        KLogger.f(TAG, "init config: ${DiskCacheConfigManager.getDiskCacheConfig()}")
        SwitchConfigManagerImpl.getInstance().addDefaultCallback { refreshConfig() }
        SwitchConfigManagerImpl.getInstance().addObserver("AndroidDDCPreloadControlConfig") { configName, switchConfig -> onPreloadControlChanged(configName, switchConfig) }
        SwitchConfigManagerImpl.getInstance().addObserver("AndroidDDCPreloadPeopleListConfig") { configName, switchConfig -> onPeopleListChanged(configName, switchConfig) }
        if (DiskCacheConfigManager.getDiskCacheConfig().enabled) {
            initTimeMillis = System.currentTimeMillis()
            // Indexes are loaded eagerly only in the foreground; otherwise they are created on
            // demand by getOrCreateLruCache.
            if (MonitorUtils.isAppForeground()) {
                loadLruCaches()
                val preferences = StoragePaths.getPreferences()
                val lastIncrementTime = preferences.getString(INCREMENT_TIME_KEY, "")
                val today = PathRewriter.getToday()
                // A mismatch means the daily pass has not run on this day. The new day is saved
                // right after the report is queued, not after it finishes, so the pass runs at
                // most once per day even if the report fails.
                if (lastIncrementTime != today) {
                    advanceReportDay()
                    CacheStaticsStore.syncUpdatedEntries()
                    CacheStaticsStore.pruneExpiredEntries()
                    scheduler.execute(Runnable { reportUseStatistics() })
                    StoragePaths.getPreferences().edit().putString(INCREMENT_TIME_KEY, today).apply()
                }
            }
            // Only test packages log every index's status every 10 seconds.
            if (Util.isTestPackage()) {
                schedulePeriodicLog()
            }
            initStorageModules()
        }
        val suppressConfig: SuppressConfig = DiskCacheConfigManager.getSuppressConfig()
        // Applied after a delay, only in the foreground and only when the suppress config lists
        // paths; this does not depend on caching being enabled.
        if (MonitorUtils.isAppForeground() && !suppressConfig.paths.isEmpty()) {
            runDelayed {
                SuppressConfigApplier.applyConfig(suppressConfig)
            }
        }
    }

    /**
     * 记录所有路径的统计信息
     */
    fun logCacheStatus() {
        lruCaches.forEach { (path, lruEntry) ->
            KLogger.f(TAG, "path is $path, lruEntry is ${lruEntry.getEntryValues()}, mTotalUsedSize is ${lruEntry.getCachedSize()}")
        }
    }

    /**
     *  统一持久化同步：按配置的间隔同步所有数据
     */
    fun syncPersistence() {
        // The exception is swallowed because a scheduleWithFixedDelay task that throws is not run
        // again, which would end periodic persistence.
        try {
            CacheStaticsStore.forceBatchSync()
            LruMetaStore.forceSync()
            
            KLogger.b(TAG, "Unified persistence sync completed")
            
        } catch (e: Exception) {
            KLogger.d(TAG, "Failed to perform unified persistence sync", e)
        }
    }

    fun refreshConfig() {
        DiskCacheConfigManager.updateConfig()
    }

    /**
     * The config name and SwitchConfig arguments are ignored; the change only triggers a re-read
     * of the preload control config.
     */
    fun onPreloadControlChanged(configName: String, switchConfig: SwitchConfig) {
        DiskCacheConfigManager.updatePreloadControlConfig()
    }

    fun onPeopleListChanged(configName: String, switchConfig: SwitchConfig) {
        DiskCacheConfigManager.updatePreloadPeopleListConfig()
    }

    /**
     * 注册缓存清理处理器
     */
    fun registerCleanHandler(handler: ResourceCacheStore) {
        // Handlers are accepted only while caching is enabled and only for configured paths or
        // PRELOAD_MANAGER_KEY. Registration may clear the directory at once through scanIfNeeded.
        if (!DiskCacheConfigManager.getDiskCacheConfig().enabled) return
        val path: String = handler.getRootPath()
        val cachePaths = DiskCacheConfigManager.getCachePaths()
        if (!cachePaths.contains(path) && path != PRELOAD_MANAGER_KEY) return
        KLogger.f(TAG, "registerCleanHandler: $path")
        cleanHandlers[path] = handler
        scanIfNeeded(path)
    }

    fun registerDiskCache(diskCache: KwaiDDCDiskCacheProtocol) {
        if (!DiskCacheConfigManager.getDiskCacheConfig().enabled) return
        val path = diskCache.getRootPath()
        if (!DiskCacheConfigManager.getCachePaths().contains(path)) return
        // Creates the index first, so the limits below are applied to an index that already exists
        // in `lruCaches`.
        val lruCache = getOrCreateLruCache(path)
        KLogger.f(TAG, "registerDiskCache: $path")
        val pathConfig = diskCache.getPathConfig()
        DiskCacheConfigManager.putPathConfig(path, diskCache.getPathConfig())
        // The expiry day limit is changed only when the path config sets one, whereas the size
        // limit is always overwritten.
        if (diskCache.getPathConfig().expiredDayLimit != null) {
            lruCache.setExpiredDayLimit(diskCache.getPathConfig().expiredDayLimit!!)
        }
        lruCache.setMaxCachedSize(diskCache.getPathConfig().diskCacheSizeLimit)
        // Compression is switched on or off only in the foreground; a background registration
        // leaves the compressor state unchanged.
        if (MonitorUtils.isAppForeground()) {
            val enableCompressCache = pathConfig.enableCompressCache
            if (enableCompressCache == true) {
                DDCCacheCompressor.setCompressEnabled(diskCache, path, true)
            } else {
                DDCCacheCompressor.setCompressEnabled(diskCache, path, false)
            }
        }
        diskCaches[path] = diskCache
    }

    // === Cache Removal ===

    /**
     * 移除缓存记录
     */
    fun removeCache(path: String, key: String, force: Boolean) {
        if (!DiskCacheConfigManager.getDiskCacheConfig().enabled) {
            return
        }
        val startTime = System.currentTimeMillis()
        
        // A path that is not configured is handled only with a blank key: every configured path
        // below it is cleared recursively. The check on the character after the prefix makes "/a"
        // match "/a/b" but not "/ab". A non-blank key on such a path is ignored.
        if (!DiskCacheConfigManager.getCachePaths().contains(path)) {
            if (key.isBlank()) {
                DiskCacheConfigManager.getCachePaths().forEach { fullPath ->
                    if (fullPath.startsWith(path) && fullPath.length > path.length && fullPath[path.length] == '/') {
                        removeCache(fullPath, "", force)
                    }
                }
            }
            return
        }
        
        val lruCache = getLruCache(path)
        if (lruCache == null) {
            return
        }

        // A blank key clears the whole path. When config is synced, each entry's removal time is
        // recorded first, because the entries are gone after clearCache. The index is then
        // dropped, so the next put rebuilds it.
        if (key.isBlank()) {
            if (DiskCacheConfigManager.isConfigSynced()) {
                lruCache.getEntries().forEach { i ->
                    CacheStaticsStore.recordEntry(path = path, key = i.key, emptyCount = startTime)
                }
            }
            lruCaches[path]?.clearCache()
            lruCaches.remove(path)
            return
        }

        try {
            val keyEntry = lruCache.hasEntry(key)
            // With force set, the removal is recorded in statistics even for a key that has no
            // entry, but the entry is deleted only when it exists.
            val stayCached = keyEntry || force
            
            when {
                stayCached -> {
                    if (DiskCacheConfigManager.isConfigSynced()) {
                        CacheStaticsStore.recordEntry(path = path, key = key, emptyCount = startTime)
                    }
                    if (keyEntry) {
                        removeRecord(path, key)
                    }
                }
                else -> {
                    // For an unknown key without force, the key is resolved to its file path and
                    // the entry is ensured as existing instead of removed; an unresolvable key
                    // ends the call.
                    val filePath = lruCache.getFilePath(key) ?: return
                    addEntry(lruCache, filePath, true)
                }
            }
            
            "Cache removed: $key"
        } catch (e: Exception) {
            "Failed to remove cache: $key"
        }
    }

    /**
     * Looks the index up again, so it does nothing if a concurrent blank-key removal has already
     * dropped the path.
     */
    private fun removeRecord(path: String, key: String) {
        val lruCache = getLruCache(path) ?: return
        lruCache.deleteEntry(key)
    }

    // === Cache Access ===

    /**
     * 报告key访问
     */
    fun reportKeyAccess(key: String, entryKey: String, byReport: Boolean) {
        val pathConfig: PathConfig = DiskCacheConfigManager.getPathConfig(key)
        val lastTimestamp: Long = lastReportTimes[key] ?: 0L
        val currentTime: Long = System.currentTimeMillis()

        // The interval is in seconds and defaults to 5; the sample factor defaults to 0.01.
        val reportInterval: Int = pathConfig.statisKeyAccessTimestampInterval ?: 5
        val randomHitRate: Double = pathConfig.statisKeyAccessCountSampleFactor ?: 0.01

        // Both the time gate and the random sample must pass. For example, a last send at 10000 ms
        // and a call at 16000 ms clears the 5000 ms gate, and then about one call in a hundred is
        // sent. With no earlier send the time gate always passes.
        val shouldReport = (currentTime - lastTimestamp) > (reportInterval * 1000) && PathRewriter.randomHit(randomHitRate)
        if (!shouldReport) return
        val innerPath: String = PathRewriter.mapToInnerPackage(key)
        val hitRecord = CacheHitRecord(entryKey, innerPath, byReport)
        val jsonData: String = PathRewriter.gson.toJson(hitRecord)
        reportEvent("android_dynamic_disk_cache_key_access_statis", jsonData)
        // The timestamp moves only when an event is sent, so sampled-out calls do not delay the
        // next attempt.
        lastReportTimes[key] = currentTime
    }

    /**
     * 报告使用统计信息
     */
    fun reportUseStatistics() {
        try {
            // The whole report is sampled once; when the sample misses, nothing is recalibrated or
            // trimmed.
            if (!PathRewriter.randomHit(DiskCacheConfigManager.getDiskCacheConfig().reportCacheStatisSampleFactor)) {
                return
            }
            val cacheInfoList: MutableList<CacheRootPathData> = mutableListOf<CacheRootPathData>()
            val startTime: Long = System.currentTimeMillis()
            
            DiskCacheConfigManager.getCachePaths().forEach usePathLoop@{ path ->
                val lruCache = getLruCache(path) ?: return@usePathLoop
                // 先校准一次信息
                refreshEntries(lruCache)
                
                val pathConfig: PathConfig = DiskCacheConfigManager.getPathConfig(path)
                if (pathConfig.enableReportCacheStatis == false) return@usePathLoop
                
                val entries: Set<Map.Entry<String, CacheEntry2>> = lruCache.getEntries()
                val statsKeyCount: Int = pathConfig.statisCacheKeyCount ?: 100

                // Walks the root directory and writes each key's measured size back into its entry
                // as a side effect. A zero total skips the path entirely.
                val totalSize: Long = calculateSize(path, "", lruCache.getKeys(), lruCache)
                val cacheInfo = CacheStaticsStore.collectStats(path)
                var accessDays = StoragePaths.getPreferences().getInt("${path}_last_report_day", 0)
                totalSize.takeIf { it != 0L } ?: run {
                    return@usePathLoop
                }
                // 上报天数不超过过期天数上限
                if (accessDays >= (pathConfig.expiredDayLimit ?: 0)) {
                    accessDays = pathConfig.expiredDayLimit ?: 0
                }

                val rootPathData =
                    CacheRootPathData(PathRewriter.mapToInnerPackage(path), entries.size, cacheInfo.sizeExisted, 
                        cacheInfo.sizeExisted + cacheInfo.sizeGone, totalSize,
                        accessDays, pathConfig.diskCacheSizeLimit, 0, 0,
                        cacheInfo.missKeysExisted, cacheInfo.missKeysExisted + cacheInfo.missKeysGone,
                        cacheInfo.accessKeysExisted, cacheInfo.accessKeysExisted + cacheInfo.accessKeysGone,
                        cacheInfo.keyCount, pathConfig, ArrayList())
                var totalHits = 0
                var totalMisses = 0
                
                // Only the first statsKeyCount entries by hit ratio (100 by default) appear in the
                // key list. The path's hit and miss totals are summed over those entries only, not
                // over every entry.
                entries.sortedWith(UsageRatioComparator())
                    .take(statsKeyCount).forEach { item ->
                        totalHits += item.value.hitCount
                        totalMisses += item.value.missCount
                        rootPathData.keyDataArray.add(CacheKeyStats(item.key, item.value.hitCount, item.value.missCount, item.value.loginNoUseCount))
                    }
                    
                rootPathData.hitCount = totalHits
                rootPathData.missCount = totalMisses
                cacheInfoList.add(rootPathData)
                
                // Adds a second row for the same path whose name has the _LRU suffix, built from
                // the used size of keys that no longer exist.
                if (pathConfig.enableStatisLRUCacheUsage) {
                    cacheInfoList.add(rootPathData.withPath("${rootPathData.path}_LRU", rootPathData.totalUseSizeNotExisted))
                }
            }

            val currentTime: Long = System.currentTimeMillis()
            val elapsedTimeMs = currentTime - startTime

            if (cacheInfoList.isNotEmpty()) {
                val gson = PathRewriter.gson
                val holderList = cacheInfoList.map(::CacheRootPathDataHolder)
                val jsonData = gson.toJson(CacheUseEvent(holderList, elapsedTimeMs))
                reportEvent("android_dynamic_disk_cache_use_statis", jsonData)
                // Trimming happens only after an event was reported; if no path produced data, the
                // caches are left untouched.
                flushAll()
            }
        } catch (e: Exception) {
            KLogger.d(TAG, "Failed to report statistics", e)
        }
    }

    /**
     * 刷新所有缓存
     */
    fun flushAll() {
        DiskCacheConfigManager.getCachePaths().forEach { path ->
            val lruCache = getLruCache(path) ?: return@forEach
            lruCache.trimCache()
        }
    }

    /**
     * 需要时扫描缓存目录
     */
    private fun scanIfNeeded(key: String) {
        if (!cleanHandlers.containsKey(key) || key == PRELOAD_MANAGER_KEY) return
        // Times here are in seconds, and the default interval of 259200 s is 72 hours. With no
        // stored scan time the difference is always large enough, so the first registration clears
        // the handler's files.
        val scanInterval = DiskCacheConfigManager.getPathConfig(key).scanCacheRootpathTimeInterval ?: 259200L
        val preferences = StoragePaths.getPreferences()
        val lastScanTime = preferences.getLong("${key}_ddc_last_scan_time", 0L)
        val currentTime = System.currentTimeMillis() / 1000
        if (currentTime - lastScanTime > scanInterval) {
            KLogger.f(TAG, "scanIfNeeded: $key")
            cleanHandlers[key]?.clearAll()
            // The scan time is saved after clearAll returns, so a clearAll that throws leaves the
            // old time and the scan is retried on the next registration.
            saveScanTime(currentTime, "${key}_ddc_last_scan_time")
        }
    }

    private fun schedulePeriodicLog() {
        scheduler.scheduleWithFixedDelay({ logCacheStatus() }, 10, 10, TimeUnit.SECONDS)
    }

    /**
     *  启动统一持久化调度器：定期同步所有存储数据
     */
    private fun startPersistenceScheduler() {
        // The interval is in seconds; a value of zero or less starts no periodic sync, leaving
        // only the app-stop sync.
        val intervalSeconds = DiskCacheConfigManager.getDiskCacheConfig().saveLRUToDiskTimeInterval.toLong()
        if (intervalSeconds > 0) {
            scheduler.scheduleWithFixedDelay({ syncPersistence() }, intervalSeconds, intervalSeconds, TimeUnit.SECONDS)
            KLogger.f(TAG, "Unified persistence scheduler started with interval: ${intervalSeconds}s")
        }
    }

    /**
     * The entry and statistics are written only when the size actually changes, and keys without
     * an entry are ignored.
     */
    fun updateFileSize(key: String, fileSize: Long, lruCache: DiskLruCache) {
        val entry = lruCache.getEntry(key) ?: return
        if (entry.fileSize != fileSize) {
            entry.fileSize = fileSize
            lruCache.writeEntry(entry)
            CacheStaticsStore.recordEntry(path = lruCache.getRootPath(), key = key, sizeBytes = fileSize)
        }
    }

    /**
     * Recomputes the size of entries that are not yet marked reNew, then sets the index's cached
     * size from the sum. Entries whose file is gone are collected first and deleted after the
     * loop, so the entry collection is not changed while it is being iterated.
     */
    private fun refreshEntries(lruCache: DiskLruCache) {
        val path = lruCache.getRootPath()
        val now = System.currentTimeMillis()
        val toRemove = ArrayList<String>()
        var totalSize = 0L
        
        lruCache.getEntryValues().forEach { entry ->
            when {
                !File(path, entry.key).exists() -> {
                    toRemove.add(entry.key)
                }
                else -> {
                    if (!entry.reNew) {
                        // A measured size of 0 leaves the entry unchanged, so its previous
                        // fileSize is still added to the total.
                        FileUtils2.getSize(File(path, entry.key))
                            .takeIf { it != 0L }?.let { fileSize ->
                                val currentTime = System.currentTimeMillis()
                                entry.fileSize = fileSize
                                CacheStaticsStore.recordEntry(path = path, key = entry.key, sizeBytes = fileSize, forceUpdate = true)
                                // Once the file's last change is older than caliTime, measured in
                                // milliseconds, the entry is marked reNew. Later refreshes then
                                // reuse its stored size instead of walking the file again.
                                if (currentTime - File(path, entry.key).lastModified() > DiskCacheConfigManager.getDiskCacheConfig().caliTime) {
                                    entry.reNew = true
                                }
                                lruCache.writeEntry(entry, true)
                            }
                    }
                    totalSize += entry.fileSize
                }
            }
        }
        
        lruCache.setCachedSize(totalSize)
        
        // Removal times are recorded in statistics only when config is synced; otherwise missing
        // entries are just deleted.
        if (DiskCacheConfigManager.isConfigSynced()) {
            toRemove.forEach { key ->
                lruCache.deleteEntry(key)
                CacheStaticsStore.recordEntry(path = path, key = key, emptyCount = now, forceUpdate = true)
            }
        } else {
            toRemove.forEach { lruCache.deleteEntry(it) }
        }
    }

    fun saveScanTime(scanTime: Long, scanTimeKey: String) {
        val preferences = StoragePaths.getPreferences()
        preferences.edit().putLong(scanTimeKey, scanTime).apply()
    }

    /**
     * Walks the indexes in map order and increments the stored day counter only for the first
     * index found empty. Later indexes still have isCacheEmpty called, but the result is ignored.
     * A missing counter starts at -1, so its first increment stores 0. Returns whether any empty
     * index was seen.
     */
    fun advanceReportDay(): Boolean {
        var hasEmpty = false
        
        lruCaches.forEach { (path, lruCache) ->
            if (!hasEmpty) {
                hasEmpty = lruCache.isCacheEmpty()
                if (hasEmpty) {
                    val preferences = StoragePaths.getPreferences()
                    val lastReportDay = preferences.getInt("${path}_last_report_day", -1)
                    preferences.edit().putInt("${path}_last_report_day", lastReportDay + 1).apply()
                }
            } else {
                lruCache.isCacheEmpty()
            }
        }

        return hasEmpty
    }

    /**
     *  初始化存储模块：统一持久化调度器与退到后台时的同步
     */
    fun initStorageModules() {
        KLogger.f(TAG, "Starting unified storage modules initialization")
        try {
            startPersistenceScheduler()
            // The ON_STOP flush is registered whether init runs in the foreground or not.
            observeAppLifecycle(MonitorManager.lifecycleOwner()) { _, event -> onAppStop(event) }
            KLogger.f(TAG, "Storage modules initialization completed successfully")
        } catch (e: Exception) {
            KLogger.d(TAG, "Failed to initialize storage modules", e)
        }
    }

    /**
     * Flushes the same two stores as syncPersistence when the app stops, but without catching
     * exceptions.
     */
    private fun onAppStop(event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_STOP -> {
                CacheStaticsStore.forceBatchSync()
                LruMetaStore.forceSync()
            }

            else -> {}
        }
    }

    /**
     *  加载所有配置路径的LRU缓存
     */
    private fun loadLruCaches() {
        // The try wraps the whole loop, so an exception while creating one index stops the
        // remaining paths from loading at init. Those paths are still created lazily later.
        try {
            DiskCacheConfigManager.getCachePaths().forEach { path ->
                if (lruCaches.containsKey(path)) {
                    KLogger.b(TAG, "LRU cache already exists for path: $path")
                    return@forEach
                }
                val pathConfig = DiskCacheConfigManager.getPathConfig(path)
                DiskLruCache(MAX_LRU_ENTRIES, path, pathConfig.diskCacheSizeLimit, pathConfig.expiredDayLimit ?: 0).let { lruCache ->
                    lruCaches[path] = lruCache
                    KLogger.b(TAG, "LRU cache created for path: $path with ${lruCache.getEntryCount()} entries")
                }
            }
            KLogger.f(TAG, "All LRU caches loaded")
        } catch (e: Exception) {
            KLogger.d(TAG, "Failed to load LRU caches", e)
        }
    }

    /**
     * 报告事件
     */
    private fun reportEvent(eventName: String, jsonData: String) {
        if (Util.isTestPackage()) {
            KLogger.b(TAG, "Reporting $eventName: $jsonData")
        }
        EventReporter.report(eventName, jsonData)
    }

    /**
     * LRU缓存放入统计
     */
    fun putCacheRecord(path: String, key: String, isCompressedKey: Boolean, isTransaction: Boolean) {
        // Puts are recorded only when caching is enabled and the path is configured. Compressed
        // keys are used as they are, and other keys are resolved to a file path first.
        if (DiskCacheConfigManager.getDiskCacheConfig().enabled && DiskCacheConfigManager.getCachePaths().contains(path)) {
            val lruCache: DiskLruCache = getOrCreateLruCache(path)
            "putCacheRecord: $key, $path"
            try {
                val cacheKey = when {
                    isCompressedKey -> {
                        addEntry(lruCache, key, true)
                        key
                    }
                    else -> {
                        val filePath = lruCache.getFilePath(key) ?: return
                        addEntry(lruCache, filePath, true)
                        filePath
                    }
                }
                
                when {
                    // A normal put moves the entry in the LRU order and stamps its update time. A
                    // put inside a transaction only records the key, without touching the entry.
                    !isTransaction -> {
                        lruCache.touchEntry(cacheKey)
                        CacheStaticsStore.recordEntry(path = path, key = cacheKey, lastUpdateTime = System.currentTimeMillis())
                    }
                    else -> {
                        CacheStaticsStore.recordEntry(path = path, key = cacheKey)
                    }
                }
            } catch (e: Exception) {
                "Failed to put cache: $key"
            }
        }
    }

    /**
     * Defaults to a non-existing entry of size 0; evictCache relies on these defaults.
     */
    private fun addEntry(lruCache: DiskLruCache, entryKey: String, exists: Boolean = false, size: Int = 0) {
        lruCache.ensureEntry(entryKey, exists, size)
    }

    /**
     * Always inserts a new index and replaces any existing one, so callers go through
     * getOrCreateLruCache to avoid doing this twice.
     */
    private fun createLruCache(path: String): DiskLruCache {
        val pathConfig = DiskCacheConfigManager.getPathConfig(path)
        return DiskLruCache(MAX_LRU_ENTRIES, path, pathConfig.diskCacheSizeLimit, pathConfig.expiredDayLimit ?: 0).also {
            lruCaches[path] = it
            KLogger.b(TAG, "LRU mCache created for path: $path")
        }
    }

    /**
     * Recursively sums file sizes under dirPath. relativePath is the path from the root, with ""
     * meaning the root itself. Any file or directory whose relative path is a key gets its size
     * written back; for example, a key "a" containing a 10-byte file "a/b.bin" is updated to 10.
     */
    private fun calculateSize(dirPath: String, relativePath: String, cacheKeys: Set<String>, lruCache: DiskLruCache): Long {
        val file = File(dirPath)
        if (!file.exists()) {
            return 0L
        }
        
        if (file.isFile) {
            val fileSize = file.length()
            if (cacheKeys.contains(relativePath)) {
                updateFileSize(relativePath, fileSize, lruCache)
            }
            return fileSize
        }
        
        // Only a top-level directory named trash is excluded; a nested "x/trash" is still counted.
        if (relativePath == "trash") {
            return 0L
        }
        
        val totalSize = file.listFiles()?.sumOf { childFile ->
            val childPath = if (relativePath != "") "$relativePath${File.separator}${childFile.name}" else childFile.name
            calculateSize(childFile.absolutePath, childPath, cacheKeys, lruCache)
        } ?: 0L
        
        if (cacheKeys.contains(relativePath)) {
            updateFileSize(relativePath, totalSize, lruCache)
        }
        
        return totalSize
    }

    private fun getLruCache(path: String): DiskLruCache? = lruCaches[path]

    /**
     * Double-checked creation under the map's monitor, so two threads asking for a new path get
     * the same index.
     */
    private fun getOrCreateLruCache(path: String): DiskLruCache {
        var lruCache = lruCaches[path]
        if (lruCache == null) {
            synchronized(lruCaches) {
                lruCache = lruCaches[path]
                if (lruCache == null) {
                    lruCache = createLruCache(path)
                }
            }
        }
        return lruCache ?: createLruCache(path)
    }

    /**
     * 判断LRU缓存统计结果里是否存在key记录
     */
    fun hasCacheRecord(path: String, key: String): Boolean {
        // Returns true for paths this manager does not track, so callers treat them as already
        // recorded. A tracked path with no index yet returns false.
        if (!DiskCacheConfigManager.getDiskCacheConfig().enabled || !DiskCacheConfigManager.getCachePaths().contains(path)) {
            return true
        }
        return getLruCache(path)?.containsKey(key) ?: false
    }

    /**
     * 访问缓存：记录命中或未命中，返回是否命中
     */
    fun evictCache(path: String, key: String, isDirectory: Boolean): Boolean {
        if (!DiskCacheConfigManager.getDiskCacheConfig().enabled || !DiskCacheConfigManager.getCachePaths().contains(path)) {
            return false
        }
        val lruCache = getOrCreateLruCache(path)
        val targetKey = if (isDirectory || lruCache.hasEntry(key)) key else lruCache.getFilePath(key) ?: return false
        val entryKey = File(path, key)
        val publishedTime = System.currentTimeMillis()
        
        addEntry(lruCache, targetKey)
        return if (entryKey.exists()) {
            // A hit is an existing file or a non-empty directory; a directory whose listing
            // returns null also counts as a hit. An empty directory or a missing path is a miss
            // and is removed from the index quietly.
            if (!entryKey.isDirectory || entryKey.list()?.isEmpty() != true) {
                CacheStaticsStore.recordEntry(path = path, key = targetKey, maxSizeBytes = publishedTime, totalSize = publishedTime)
                lruCache.removeKey(targetKey)
                reportKeyAccess(path, targetKey, true)
                true
            } else {
                lruCache.removeKeyQuietly(targetKey)
                reportKeyAccess(path, targetKey, false)
                CacheStaticsStore.recordEntry(path = path, key = targetKey, maxSizeBytes = publishedTime, fileCount = publishedTime)
                false
            }
        } else {
            lruCache.removeKeyQuietly(targetKey)
            reportKeyAccess(path, targetKey, false)
            CacheStaticsStore.recordEntry(path = path, key = targetKey, maxSizeBytes = publishedTime, fileCount = publishedTime)
            false
        }
    }

    /**
     * Sorts entries by hit ratio in descending order, for example 3 hits and 1 miss (0.75) before
     * 1 hit and 1 miss (0.5). Because sortedWith is stable, entries with equal ratios keep their
     * iteration order.
     */
    class UsageRatioComparator : Comparator<Map.Entry<String, CacheEntry2>> {
        override fun compare(o1: Map.Entry<String, CacheEntry2>, o2: Map.Entry<String, CacheEntry2>): Int {
            // 按命中率降序，无访问记录时命中率视为0
            val total2 = o2.value.missCount + o2.value.hitCount
            val ratio2: Double = if (total2 == 0) 0.0 else o2.value.hitCount.toDouble() / total2
            val total1 = o1.value.missCount + o1.value.hitCount
            val ratio1: Double = if (total1 == 0) 0.0 else o1.value.hitCount.toDouble() / total1
            return compareValues(ratio2, ratio1)
        }
    }
}
