/*
 * Keeps CacheEntry2 metadata per cache path in a two-level in-memory map backed by a preferences
 * store, where each entry is saved as JSON under "path|key". When the object is first used, it may
 * import legacy lruMeta.json files, then loads every stored entry into memory and drops those
 * whose path is no longer configured. Reads are answered from memory only. Writes update memory
 * and either write through or mark the key in pendingUpdates, which reaches the store only when
 * forceSync flushes it. Entry objects are shared and mutable, so changes to them are stored only
 * through putEntry.
 */
package app.cache.lru

import com.kwai.performance.monitor.base.MonitorManager
import com.velbeno.utility.KLogger
import cache.disk.CacheEntry2
import app.album3.FileUtils2
import app.perf.monitor.MonitorUtils
import monitor.SpUtils
import app.path.PathRewriter
import reflect.TypeReference
import app.storage2.DiskCacheConfigManager
import app.storage2.StoragePaths
import java.io.File
import java.util.concurrent.ConcurrentHashMap

object LruMetaStore {
    private val prefs = MonitorManager.getSharedPreferences("DDCLruMetaStore")
    /**
     * Outer key is the cache path, inner key the bare entry key; filled by loadAll and by
     * getPathCache on demand.
     */
    private val pathMemoryCache: ConcurrentHashMap<String, ConcurrentHashMap<String, CacheEntry2>> =
        ConcurrentHashMap()

    private const val TAG = "LruMetaStore"
    private const val MIGRATION_DONE_KEY = "lru_meta_migration_completed"

    // Full keys ("path|key") whose entries still have to be written to the preferences.
    private val pendingUpdates = ConcurrentHashMap<String, Boolean>()

    init {
        // Migration runs only while the app is in the foreground and the flag is unset. The flag
        // is set only when migrateFromFiles returns true, so a failed import is retried on a later
        // start; loadAll runs in every case afterwards.
        if (MonitorUtils.isAppForeground() && !prefs.getBoolean(MIGRATION_DONE_KEY, false)) {
            val hasMigration = migrateFromFiles()
            if (hasMigration) {
                prefs.edit().putBoolean(MIGRATION_DONE_KEY, true).apply()
            }
        }
        loadAll()
    }

    /**
     * Compares fullKey against the path's bare entry keys, not "path|key" strings, and returns the
     * first stored key that is a prefix of it. With keys "ab" and "abc" and fullKey "abcd", either
     * may come back since map order is unspecified; null when none match.
     */
    fun findMatchingKey(path: String, fullKey: String): String? {
        return getPathCache(path).keys.firstOrNull { fullKey.startsWith(it) }
    }

    fun buildFullKey(
        path: String,
        key: String,
    ): String = "$path|$key"

    // Writes the entry through at once when the config or the caller asks for it,
    // otherwise leaves it for the next batch flush.
    fun putEntry(
        path: String,
        entry: CacheEntry2,
        persistNow: Boolean,
    ) {
        val fullKey = buildFullKey(path, entry.key)
        try {
            if (DiskCacheConfigManager.getDiskCacheConfig().enableFilePathTracker) {
                val json = entry.toJson()
                prefs.edit().putString(fullKey, json).apply()
                pendingUpdates.remove(fullKey)
            } else {
                if (!persistNow) {
                    pendingUpdates[fullKey] = true
                } else {
                    val json = entry.toJson()
                    prefs.edit().putString(fullKey, json).apply()
                    pendingUpdates.remove(fullKey)
                }
            }
            // Memory is updated even when the store write is deferred, so reads see the entry at
            // once.
            getPathCache(path)[entry.key] = entry
        } catch (e: Exception) {
            KLogger.d(TAG, "Failed to put entry: $fullKey", e)
        }
    }

    fun getEntry(
        path: String,
        key: String,
    ): CacheEntry2? = getPathCache(path)[key]

    fun containsKey2(
        path: String,
        key: String,
    ): Boolean {
        return getPathCache(path).containsKey(key)
    }

    /**
     * Calls updateLoginNoUseCount on every entry and queues each one. The result is true if any
     * call returned true; the else branch keeps later entries updated after the first true.
     */
    fun syncPath(path: String): Boolean {
        var hasUnchanged = false
        getPathCache(path).values.forEach { entry ->
            if (!hasUnchanged) {
                hasUnchanged = entry.updateLoginNoUseCount()
            } else {
                entry.updateLoginNoUseCount()
            }
            putEntry(path, entry, false)
        }
        return hasUnchanged
    }

    /**
     * These getters return copies of the keys, values and entries, so changing the returned
     * collections leaves the cache untouched; the CacheEntry2 objects inside are shared, and
     * changes to them are stored only after putEntry.
     */
    fun getKeys(path: String): MutableSet<String> = getPathCache(path).keys.toMutableSet()

    fun getValues(path: String): MutableCollection<CacheEntry2> = getPathCache(path).values.toMutableList()

    fun getEntries(path: String): MutableSet<MutableMap.MutableEntry<String, CacheEntry2>> =
        getPathCache(path).entries.toMutableSet()

    /**
     * Goes through getPathCache like the other readers, so asking about an unknown path leaves an
     * empty map for it in pathMemoryCache.
     */
    fun getSize(path: String): Int = getPathCache(path).size

    fun removeEntry(
        path: String,
        key: String,
    ) {
        val fullKey = buildFullKey(path, key)
        try {
            // Dropping the memory entry and the mark first keeps a later flush from writing the entry back.
            getPathCache(path).remove(key)
            pendingUpdates.remove(fullKey)
            prefs.edit().remove(fullKey).apply()
        } catch (e: Exception) {
            KLogger.d(TAG, "Failed to remove entry: $fullKey", e)
        }
    }

    fun clearPath(path: String) {
        try {
            // The trailing separator keeps path "a" from clearing keys of path "ab".
            val prefix = "$path|"
            val keysToRemove = SpUtils.getAllKeys(prefs).filter { it.startsWith(prefix) }
            prefs.edit().apply {
                keysToRemove.forEach { remove(it) }
                apply()
            }
            // A later getPathCache starts this path with an empty map; marks still pending for it
            // are skipped by the flush when their entries are gone.
            pathMemoryCache.remove(path)
            KLogger.f(TAG, "Cleared ${keysToRemove.size} entries for path: $path")
        } catch (e: Exception) {
            KLogger.d(TAG, "Failed to clear entries for path: $path", e)
        }
    }

    fun getPathCache(path: String): ConcurrentHashMap<String, CacheEntry2> =
        pathMemoryCache.getOrPut(path) { ConcurrentHashMap() }

    fun storeEntry(
        path: String,
        entry: CacheEntry2,
        persistNow: Boolean = false,
    ) {
        putEntry(path, entry, persistNow)
    }

    /**
     * Zeroes both counters of every entry in the path; the writes are queued like any putEntry
     * without persistNow.
     */
    fun resetCounters(path: String) {
        getPathCache(path).values.forEach { entry ->
            entry.hitCount = 0
            entry.missCount = 0
            putEntry(path, entry, false)
        }
    }

    private fun loadAll() {
        try {
            KLogger.f(TAG, "Starting full data load to memory cache")
            val allKeys = SpUtils.getAllKeys(prefs)
            // Keys of paths that are no longer configured; they get removed below.
            val processedKeys = hashSetOf<String>()
            allKeys.forEach { fullKey ->
                if (fullKey == MIGRATION_DONE_KEY) {
                    return@forEach
                }

                // Splits at the first separator, so "img|a|b" gives path "img" and key "a|b";
                // stored keys with no separator are neither loaded nor removed.
                fullKey.indexOf('|').takeIf { it != -1 }?.let { index ->
                    val path = fullKey.substring(0, index)
                    if (!DiskCacheConfigManager.getCachePaths().contains(path)) {
                        processedKeys.add(fullKey)
                        return@forEach
                    }
                    val key = fullKey.substring(index + 1)
                    // Entries that fail to parse stay in the store and are tried again on the next
                    // load.
                    val json = prefs.getString(fullKey, null) ?: return@forEach
                    try {
                        val entry = PathRewriter.gson.fromJson(json, CacheEntry2::class.java) ?: return@forEach
                        val cache = pathMemoryCache.getOrPut(path) { ConcurrentHashMap() }
                        cache[key] = entry
                    } catch (e: Exception) {
                        KLogger.d(TAG, "Failed to parse entry for key: $fullKey", e)
                    }
                }
            }
            if (processedKeys.isNotEmpty()) {
                prefs.edit().apply {
                    processedKeys.forEach { remove(it) }
                }.apply()
            }
            KLogger.f(TAG, "Full data load completed")
        } catch (e: Exception) {
            KLogger.d(TAG, "Failed to load all data to memory cache", e)
        }
    }

    fun recordAccess(
        path: String,
        key: String,
        isHit: Boolean,
        touchEntry: Boolean,
    ) {
        // Unknown keys are ignored; no entry is created here.
        val entry = getPathCache(path)[key] ?: return
        // Wall-clock milliseconds.
        entry.lastAccessTime = System.currentTimeMillis()

        if (isHit) {
            entry.hitCount++
        } else {
            entry.missCount++
        }
        if (touchEntry) {
            entry.touch()
        }

        putEntry(path, entry, false)
    }

    /**
     * The only caller of flushPendingUpdates, so entries queued without persistNow stay
     * memory-only until this runs.
     */
    fun forceSync() {
        if (pendingUpdates.isNotEmpty()) {
            flushPendingUpdates()
            KLogger.f(TAG, "Force batch sync completed")
        }
    }

    private fun migrateFromFiles(): Boolean {
        try {
            KLogger.f(TAG, "Starting migration from file storage to MMKV")
            // The main file sits directly in the cache directory. Directories beside it, except
            // the one named after the package, are then searched for their own lruMeta.json.
            val metaFile = File(StoragePaths.cachePath + "/" + "lruMeta.json")
            if (metaFile.exists()) {
                migrateFile(metaFile)
                // Each file is deleted right after it is imported. Because migrateFile rethrows, a
                // failure stops the whole scan and returns false, leaving already imported files
                // deleted and the rest for a later try.
                FileUtils2.deleteFile(metaFile)
                KLogger.f(TAG, "Migrated main process lruMeta.json")
            }
            val parentDir = File(StoragePaths.cachePath).parentFile
            if (parentDir?.exists() == true && parentDir.isDirectory) {
                parentDir.listFiles()?.forEach { file ->
                    if (file.isDirectory && file.name != MonitorManager.b().packageName) {
                        val fileMeta = File(file, "lruMeta.json")
                        if (fileMeta.exists()) {
                            migrateFile(fileMeta)
                            FileUtils2.deleteFile(fileMeta)
                            KLogger.f(TAG, "Migrated and deleted lruMeta.json from ${file.name}")
                        }
                    }
                }
            }
            KLogger.f(TAG, "Migration from file storage to MMKV completed")
            return true
        } catch (e: Exception) {
            KLogger.d(TAG, "Failed to migrate from file storage", e)
        }
        return false
    }

    private fun migrateFile(file: File) {
        try {
            val type = MetaMapTypeToken().type
            // The JSON maps a path to its list of entries, and each entry is written through with
            // persistNow.
            val meta: Map<String, List<CacheEntry2>> = PathRewriter.gson.fromJson(file.readText(), type)
            meta.forEach { (path, entries) ->
                entries.forEach { entry ->
                    putEntry(path, entry, true)
                }
            }
            KLogger.b(TAG, "Successfully migrated ${file.absolutePath}")
        } catch (e: Exception) {
            KLogger.d(TAG, "Failed to migrate file: ${file.absolutePath}", e)
            throw e
        }
    }

    private fun flushPendingUpdates() {
        try {
            var keysToUpdate = emptySet<String>()
            // Only the snapshot's keys are removed, so keys first marked after the snapshot stay
            // for the next flush.
            synchronized(pendingUpdates) {
                if (pendingUpdates.isEmpty()) return

                keysToUpdate = pendingUpdates.keys.toSet()
                keysToUpdate.forEach { pendingUpdates.remove(it) }
            }
            val editor = prefs.edit()
            var updateCount = 0
            for (fullKey in keysToUpdate) {
                try {
                    val index = fullKey.indexOf('|')
                    if (index == -1) continue
                    val path = fullKey.substring(0, index)
                    val key = fullKey.substring(index + 1)
                    // The current in-memory entry is written, so several updates to one key before
                    // a flush become one write. Keys whose entry has been removed meanwhile are
                    // skipped.
                    val entry = pathMemoryCache[path]?.get(key) ?: continue
                    val json = entry.toJson()
                    editor.putString(fullKey, json)
                    updateCount++
                } catch (e: Exception) {
                    KLogger.d(TAG, "Failed to prepare batch update for key: $fullKey", e)
                }
            }
            // All prepared writes go out in a single apply, even when preparing some keys failed.
            editor.apply()
            KLogger.b(TAG, "Batch updated $updateCount entries to MMKV")
        } catch (e: Exception) {
            KLogger.d(TAG, "Failed to perform batch update", e)
        }
    }

    /**
     * Its type is handed to gson.fromJson in migrateFile so the legacy JSON parses into a map from
     * path to entry list.
     */
    private class MetaMapTypeToken : TypeReference<Map<String, List<CacheEntry2>>>()
}
