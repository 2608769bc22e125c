/*
 * Keeps statistics for every cached key, grouped by path, in an in-memory map that mirrors a
 * preferences store keyed "path|key". On first access, init may migrate legacy JSON files into the
 * store once, then loads every stored entry whose path is still configured. recordEntry and
 * syncUpdatedEntries change entries in memory and hand them to persistEntry. persistEntry either
 * writes at once or marks the key pending, and flushBatchUpdates, reached through forceBatchSync,
 * later writes the current state of all pending entries in one edit. pruneExpiredEntries drops
 * entries whose version count exceeds the path's limit. collectStats reads only memory plus the
 * file system.
 */
package app.cache.lru

import com.kwai.performance.monitor.base.MonitorManager
import com.velbeno.utility.KLogger
import app.storage2.DiskCacheConfigManager
import app.storage2.StoragePaths
import app.album3.FileUtils2
import app.perf.monitor.MonitorUtils
import monitorutil.SharedPrefsUtils
import app.path.PathRewriter
import reflection.TypeReference
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * 实现持久化统计
 */
object CacheStaticsStore {
    private const val TAG = "CacheStaticsStore"
    private const val MIGRATION_COMPLETED_KEY = "cache_statics_migration_completed"

    /**
     * Legacy store read and deleted by migrateFromFiles; sibling directories may hold a file with
     * the same name.
     */
    private val legacyStoreFile = File(StoragePaths.cachePath + "/cacheStatisStore.json")

    // 使用MMKV
    private val prefs = MonitorManager.getSharedPreferences("DDCCacheStaticsStore")

    // 堆内缓存：path -> (key -> CacheEntry2)
    private val cache: MutableMap<String, MutableMap<String, CacheEntry2>> = ConcurrentHashMap()

    // 待批量更新的缓存项：mmkvKey -> true
    private val mPendingUpdates: ConcurrentHashMap<String, Boolean> = ConcurrentHashMap()

    /**
     * Runs once, on first access to the object. Migration is tried only in the foreground and only
     * until the marker is set, and the marker is written only after a successful migration, so a
     * failed migration is tried again in a later process.
     */
    init {
        if (MonitorUtils.isAppForeground() && !prefs.getBoolean(MIGRATION_COMPLETED_KEY, false)) {
            // 迁移完成后写入标记
            val migrationSuccess = migrateFromFiles()
            if (migrationSuccess) {
                prefs.edit().putBoolean(MIGRATION_COMPLETED_KEY, true).apply()
            }
        }
        // Runs after migration, so entries written by writeEntry are loaded into memory too.
        loadAllEntries()
    }

    // 主动触发的强制同步
    fun forceBatchSync() {
        // Nothing is flushed when no key is pending.
        if (mPendingUpdates.isNotEmpty()) {
            flushBatchUpdates()
            KLogger.f(TAG, "CacheStatics force batch sync completed")
        }
    }

    /**
     * 构建MMKV键名：path|key -> 使用|分隔避免路径冲突
     */
    private fun buildCacheKey(path: String, key: String): String {
        // For example, "/data/c" and "img" become "/data/c|img".
        return "$path|$key"
    }

    /**
     * 从MMKV键名提取原始的path和key：使用|分割
     */
    private fun splitCacheKey(mmkvKey: String): Pair<String, String>? {
        // The split is at the first '|', so "a|b|c" gives path "a" and key "b|c".
        val index = mmkvKey.indexOf('|')
        if (index == -1) return null
        val path = mmkvKey.substring(0, index)
        val key = mmkvKey.substring(index + 1)
        return Pair(path, key)
    }

    /**
     * 写入缓存项到MMKV
     */
    private fun writeEntry(path: String, key: String, entry: CacheEntry2) {
        // Writes to storage only, without touching the memory map or the pending set; only
        // migrateFile calls this.
        val mmkvKey = buildCacheKey(path, key)
        try {
            prefs.edit().putString(mmkvKey, entry.toJsonString()).apply()
        } catch (e: Exception) {
            KLogger.d(TAG, "Failed to put entry to MMKV: $mmkvKey", e)
        }
    }

    /**
     * 更新条目，有变更时立即写入或加入批量写入
     *
     * @param path Path 标识路径（绝对路径）
     * @param key 缓存项Key
     * @param sizeBytes 本次写入大小（字节）
     * @param maxSizeBytes 最大容量
     * @param totalSize 总版本大小（字节）
     * @param fileCount 文件数量
     * @param emptyCount 空数量
     * @param lastUpdateTime 最后更新时间
     * @param forceUpdate 是否强制立即写入
     */
    fun recordEntry(
        path: String, key: String,
        sizeBytes: Long = 0L, maxSizeBytes: Long = 0L, totalSize: Long = 0L, fileCount: Long = 0L,
        emptyCount: Long = 0L, lastUpdateTime: Long = 0L,
        forceUpdate: Boolean = false
    ) {
        // 不存在时构建新条目
        val pathCache = cache.getOrPut(path) { ConcurrentHashMap() }
        // A newly created entry already holds the passed values, so none of the checks below fire;
        // it is marked as changed so that this call persists it.
        var isNew = false
        val entry =
            pathCache.getOrPut(key) {
                isNew = true
                // A new entry starts with versionCount 0 and an empty date string.
                CacheEntry2(sizeBytes, maxSizeBytes, fileCount, emptyCount, totalSize, 0, lastUpdateTime, "")
            }
        var isChanged = isNew

        // size：只记录本次写入大小，不累计到sizeBytes中
        if (sizeBytes != 0L && entry.sizeBytes != sizeBytes) {
            entry.sizeBytes = sizeBytes
            isChanged = true
        }

        // maxSize：新的大值覆盖（同时清空versionCount）
        if (maxSizeBytes > entry.maxSizeBytes) {
            entry.maxSizeBytes = maxSizeBytes
            if (entry.clearVersionCount()) {
                isChanged = true
            }
        }

        // totalSize：新的大值覆盖
        if (totalSize > entry.totalSize) {
            entry.totalSize = totalSize
            isChanged = true
        }

        // fileCount：新的大值覆盖
        if (fileCount > entry.fileCount) {
            // fileCount and emptyCount never set isChanged, so they reach storage only when
            // another field triggers a write or a pending flush serializes the entry.
            entry.fileCount = fileCount
        }

        // emptyCount：新的大值覆盖
        if (emptyCount > entry.emptyCount) {
            entry.emptyCount = emptyCount
        }

        // lastUpdateTime：新的大值覆盖
        if (lastUpdateTime > entry.lastUpdateTime) {
            entry.lastUpdateTime = lastUpdateTime
            isChanged = true
        }

        // 如果有数据变更，执行持久化操作
        if (isChanged) {
            // Writes at once in the foreground or when forced; otherwise the key waits for the
            // next batch flush.
            persistEntry(path, key, entry, DiskCacheConfigManager.config.isInForeground || forceUpdate)
        }
    }

    // 记录版本
    fun syncUpdatedEntries() {
        // 遍历内存缓存，找出所有日期需要更新的条目
        getPaths().forEach { path ->
            cache[path]?.forEach { (key, entry) ->
                // 日期变化时版本计数加一
                if (entry.refreshUpdateDate()) {
                    // Only entries whose counter actually rose are persisted.
                    persistEntry(path, key, entry, DiskCacheConfigManager.config.isInForeground)
                }
            }
        }
    }

    /**
     * 持久化方法，根据策略选择立即写入或批量写入
     * @param forceUpdate 是否强制立即写入，true时立即写入MMKV，false时添加到批次更新
     */
    private fun persistEntry(path: String, key: String, entry: CacheEntry2, forceUpdate: Boolean) {
        val mmkvKey = buildCacheKey(path, key)

        // An immediate write drops any pending mark, because the JSON just written already holds
        // the current state; otherwise the key is only marked, and flushBatchUpdates serializes
        // the entry later.
        if (forceUpdate) {
            // 立即写入MMKV
            try {
                prefs.edit().putString(mmkvKey, entry.toJsonString()).apply()

                // 从批次更新队列中移除（只需移除mmkvKey）
                mPendingUpdates.remove(mmkvKey)

                KLogger.b(TAG, "Cache entry updated immediately: $mmkvKey")
            } catch (e: Exception) {
                KLogger.d(TAG, "Failed to put entry to MMKV immediately: $mmkvKey", e)
            }
        } else {
            // 添加到待更新集合，等待批量写入MMKV
            mPendingUpdates[mmkvKey] = true
        }
    }

    /**
     * 删除指定缓存项
     * 
     * @param path Path ID
     * @param key 缓存项Key
     */
    fun removeEntry(path: String, key: String) {
        // The pending mark is cleared first, so a later flush cannot write the entry back. The
        // stored key is removed next, and the memory entry last.
        val mmkvKey = buildCacheKey(path, key)
        try {
            // 从待批量更新集合中移除（只需移除mmkvKey）
            mPendingUpdates.remove(mmkvKey)

            // 从MMKV中删除
            prefs.edit().remove(mmkvKey).apply()

            // 从内存缓存中删除
            cache[path]?.remove(key)
        } catch (e: Exception) {
            KLogger.d(TAG, "Failed to remove MMKV key: $mmkvKey", e)
        }
    }

    /**
     * Paths whose maxVersionCount is null or 0 are never pruned. With a limit of 3, an entry at
     * versionCount 4 is removed and one at 3 is kept.
     */
    fun pruneExpiredEntries() {
        getPaths().forEach { path ->
            val config = DiskCacheConfigManager.getPathConfig(path)
            val versionLimit = config.maxVersionCount ?: return@forEach
            if (versionLimit == 0) return@forEach
            val pathCache = cache[path] ?: return@forEach
            // Keys are collected first and removed after the loop, so the map is not changed while
            // it is being iterated.
            val keysToRemove = mutableListOf<String>()
            for ((key, entry) in pathCache) {
                if (entry.versionCount > versionLimit) {
                    keysToRemove.add(key)
                }
            }
            keysToRemove.forEach {
                pathCache.remove(it)
                // removeEntry also clears the pending mark and the stored key.
                removeEntry(path, it)
            }
        }
    }

    /**
     * 批量更新当前缓存数据到MMKV
     */
    private fun flushBatchUpdates() {
        try {
            // 获取所有待更新的mmkvKey并清空待更新集合
            val mmkvKeys = synchronized(mPendingUpdates) {
                if (mPendingUpdates.isEmpty()) return
                val keySet = mPendingUpdates.keys
                // removeAll on the live key view deletes those keys from the map itself.
                keySet.toSet().also { keySet.removeAll(it) }
            }

            // 批量更新MMKV
            val editor = prefs.edit()
            var updateCount = 0

            mmkvKeys.forEach { mmkvKey ->
                try {
                    // 从mmkvKey提取path和key
                    val (path, key) = splitCacheKey(mmkvKey) ?: return@forEach

                    val pathCache = cache[path] ?: return@forEach
                    val entry = pathCache[key] ?: return@forEach
                    // Writes the entry's current state, so several changes made between flushes
                    // become a single write.
                    editor.putString(mmkvKey, entry.toJsonString())
                    updateCount++
                } catch (e: Exception) {
                    KLogger.d(TAG, "Failed to prepare batch update for key: $mmkvKey", e)
                }
            }

            // 一次性提交所有更改
            editor.apply()

            KLogger.b(TAG, "CacheStatics batch updated $updateCount entries to MMKV")

        } catch (e: Exception) {
            KLogger.d(TAG,
                "Failed to perform CacheStatics batch update", e
            )
        }
    }


    /**
     * Returns true also when no legacy file exists. If any file fails, this returns false; files
     * migrated before that failure have already been deleted.
     */
    private fun migrateFromFiles(): Boolean {
        return try {
            KLogger.f(TAG, "Starting migration from file storage to MMKV")

            // 1. 迁移主目录文件
            val mainFile = legacyStoreFile
            if (mainFile.exists()) {
                migrateFile(mainFile)
                // Deletion follows migration, so a file whose migration throws is kept.
                FileUtils2.deleteFile(mainFile)
                KLogger.f(TAG, "Migrated main storage file: ${mainFile.absolutePath}")
            }

            // 2. 迁移同级其他目录下的文件（跳过当前包名目录）
            val parentPathFile = File(StoragePaths.cachePath).parentFile
            // Scans the sibling directories of the cache path, skipping the one whose name equals
            // packageName.
            if (parentPathFile != null && parentPathFile.exists() && parentPathFile.isDirectory) {
                val cacheDirs = parentPathFile.listFiles()
                cacheDirs?.forEach { cacheDir ->
                    if (cacheDir.isDirectory && cacheDir.name != MonitorManager.b().packageName) {
                        val dirStoreFile = File(cacheDir, "cacheStatisStore.json")
                        if (dirStoreFile.exists()) {
                            migrateFile(dirStoreFile)
                            FileUtils2.deleteFile(dirStoreFile)
                            KLogger.f(TAG, "Migrated and deleted cacheStatisStore.json from ${cacheDir.name}")
                        }
                    }
                }
            }

            KLogger.f(TAG, "Migration from file storage to MMKV completed")
            true
        } catch (e: Exception) {
            KLogger.d(TAG, "Failed to migrate from file storage", e)
            false
        }
    }

    /**
     * 迁移单个文件到MMKV
     */
    private fun migrateFile(file: File) {
        try {
            // Type token for the nested map path -> key -> entry, which Gson needs for generic
            // types.
            val type = object : TypeReference<Map<String, Map<String, CacheEntry2>>>() {}.type
            val json = file.readText()
            val store = PathRewriter.gson.fromJson<Map<String, Map<String, CacheEntry2>>>(json, type)

            // 将文件中的所有数据写入MMKV
            store.forEach { (rawPath: String, pathCache: Map<String, CacheEntry2>) ->
                pathCache.forEach { (key: String, entry: CacheEntry2) ->
                    writeEntry(rawPath, key, entry)
                }
            }

            KLogger.b(TAG, "Successfully migrated ${file.absolutePath}")
        } catch (e: Exception) {
            KLogger.d(TAG, "Failed to migrate file: ${file.absolutePath}", e)
            // Rethrown so that migrateFromFiles reports failure and the marker is not written.
            throw e
        }
    }


    private fun loadAllEntries() {
        try {
            KLogger.f(TAG, "Starting full data load to memory cache")

            // 一次性获取所有键
            val allKeys = SharedPrefsUtils.getAllKeys(prefs)
            val invalidPaths = HashSet<String>()
            allKeys.forEach { mmkvKey ->
                if (mmkvKey == MIGRATION_COMPLETED_KEY) return@forEach
                val index = mmkvKey.indexOf('|')
                // Keys without '|', such as unrelated settings, are neither loaded nor deleted.
                if (index == -1) return@forEach
                val path = mmkvKey.substring(0, index)
                // Entries for paths that are no longer configured are queued for deletion and not
                // loaded.
                if (!DiskCacheConfigManager.getCachePaths().contains(path)) {
                    invalidPaths.add(mmkvKey)
                    return@forEach
                }
                val key = mmkvKey.substring(index + 1)
                val jsonString = prefs.getString(mmkvKey, null) ?: return@forEach
                try {
                    // An entry that fails to parse is logged and left in storage.
                    val entry = PathRewriter.gson.fromJson(jsonString, CacheEntry2::class.java) ?: return@forEach
                    cache.getOrPut(path) { ConcurrentHashMap() }[key] = entry
                } catch (e: Exception) {
                    KLogger.d(TAG, "Failed to parse entry for key: $mmkvKey", e)
                }
            }
            if (invalidPaths.isNotEmpty()) {
                // All invalid keys are removed in one edit.
                val edit = prefs.edit()
                invalidPaths.forEach { key ->
                    edit.remove(key)
                }
                edit.apply()
            }
            KLogger.f(TAG, "Full data load completed.")
        } catch (e: Exception) {
            KLogger.d(TAG, "Failed to load all data to memory cache", e)
        }
    }

    /**
     * 收集指定路径（path）下的所有 key 的统计信息。
     *
     * 文件不存在或为空目录的 key 记为空，其余记为非空；
     * 按 fileCount、maxSizeBytes 是否为 0 分别统计数量与大小。
     *
     * @param path 当前 path
     * @return 统计结果
     */
    fun collectStats(path: String): PictureController {
        // Counters are filled by the two classifications below and passed to the result by name.
        var noCountNoSize = 0
        var noCountEmptySize = 0
        var hasCountNoSize = 0
        var hasCountHasSize = 0
        var diskSizeNoSize = 0L
        var diskSizeHasSize = 0L
        var nonEmptyCount = 0

        // 直接使用内存缓存中的数据，避免MMKV读取开销
        val pathCache = cache.getOrPut(path) { ConcurrentHashMap() }

        pathCache.forEach { (key, entry) ->
            // 一次性获取文件引用并检查状态
            val file = File(path, key)
            val fileExists = file.exists()
            // A key counts as empty when its file is missing or is a directory with no children. A
            // regular file, or a directory whose listing returns null, counts as non-empty.
            val isEmpty = !fileExists || (file.isDirectory && (file.list()?.isEmpty() ?: false))

            // 当前 key 对应的文件存在且非空
            if (!isEmpty) {
                nonEmptyCount++
            }

            // 统计 maxSize 及对应大小
            if (entry.maxSizeBytes != 0L) {
                if (!isEmpty) {
                    hasCountNoSize++
                    diskSizeNoSize += entry.sizeBytes
                } else {
                    hasCountHasSize++
                    diskSizeHasSize += entry.sizeBytes
                }
            }

            // 统计 fileCount
            if (entry.fileCount != 0L) {
                if (!isEmpty) {
                    noCountNoSize++
                } else {
                    noCountEmptySize++
                }
            }
        }

        // 构造统计结果返回
        return PictureController(
            availableFreeSize = noCountNoSize,
            emptySize = noCountEmptySize,
            usedPercentage = hasCountNoSize,
            usedFreePercentage = hasCountHasSize,
            totalSize = diskSizeHasSize,
            cacheSize = diskSizeNoSize,
            availableTotalSize = nonEmptyCount
        )
    }

    override fun toString(): String {
        return cache.toString()
    }

    /**
     * Returns a copy of the keys, so loops in syncUpdatedEntries and pruneExpiredEntries are not
     * affected by paths added while they run.
     */
    fun getPaths() = cache.keys.toSet()
}
