/*
 * Exposes the cache metadata kept in LruMetaStore for one root path by passing rootPath into every
 * store call, and reports the size limit and day limit through the KwaiDDCDiskCacheProtocol
 * overrides. Entry lookups, inserts and removals all go to the store, while the running byte total
 * is held in this object. touchEntry and ensureEntry read an entry, change it, and then store it
 * again under the same root path.
 */
package cache.disk

import app.cache.lru.LruMetaStore
import cache.listener.BundleKeyProvider
import com.kwai.performance.fluency.dynamic.disk.cache.handler.KwaiDDCDiskCacheProtocol

//磁盘缓存实现
class DiskLruCache(
    private val version: Int,
    private val rootPath: String,//根路径
    private var maxCachedSize: Long,//最大限制缓存大小
    expiredDayLimit: Int
) : KwaiDDCDiskCacheProtocol() {

    //过期天数限制
    @Volatile
    private var expiredDayLimit = expiredDayLimit

    /**
     * Returns the latest value given to setMaxCachedSize, or the constructor value if it was never
     * set.
     */
    override fun maxLimitCachedSize(): Long = maxCachedSize

    /**
     * Reports 0 as the item-count limit, however many entries the store holds.
     */
    override fun maxLimitCachedItemCount() = 0L

    override fun mExpiredDayLimit(): Int = expiredDayLimit

    private var cacheListener: BundleKeyProvider? = null
    override fun getRootPath(): String = rootPath

    fun containsKey(key: String) = LruMetaStore.containsKey2(rootPath, key)

    //根据完整 key 查找缓存
    fun getFilePath(fullKey: String): String? = LruMetaStore.findMatchingKey(rootPath, fullKey)

    //移除缓存项
    fun removeKey(key: String) {
        // removeKey and removeKeyQuietly call recordAccess with the same key and differ only in
        // the third argument, which is true here and false there.
        LruMetaStore.recordAccess(rootPath, key, true, true)
    }

    //静默移除缓存项
    fun removeKeyQuietly(key: String) {
        LruMetaStore.recordAccess(rootPath, key, false, true)
    }

    //触摸缓存项,更新
    fun touchEntry(key: String) {
        // A missing key is ignored. Otherwise touch resets the entry's counter and stamps its
        // access time, and the entry is stored again.
        val entry = LruMetaStore.getEntry(rootPath, key)
        entry?.let {
            it.touch()
            LruMetaStore.storeEntry(rootPath, it)
        }
    }

    //存在缓存项
    fun hasEntry(key: String): Boolean {
        return LruMetaStore.containsKey2(rootPath, key)
    }

    //放入缓存项,如果已存在则不做处理
    fun putEntryIfAbsent(key: String, entry: CacheEntry2) {
        // containsKey2 is checked first, so an existing entry with its counters and size is never
        // replaced by the one passed in.
        if (!LruMetaStore.containsKey2(rootPath, key)) {
            LruMetaStore.putEntry(rootPath, entry, false)
        }
    }

    //缓存项不存在时新建,存在时按需清除刷新标记
    fun ensureEntry(key: String, clearReNew: Boolean, loginNoUseCount: Int) {
        val entry = LruMetaStore.getEntry(rootPath, key)
        if (entry == null) {
            // A new entry starts with fileSize 0, the given loginNoUseCount, the current time,
            // reNew false and zero hit and miss counts, and its date field takes its default. If
            // the key exists and clearReNew is false, nothing changes.
            putEntryIfAbsent(key, CacheEntry2(key, 0L, loginNoUseCount, System.currentTimeMillis(), false, 0, 0))
        } else if (clearReNew) {
            entry.reNew = false
            LruMetaStore.storeEntry(rootPath, entry)
        }
    }

    //删除缓存项
    fun deleteEntry(key: String) {
        // A missing key leaves cachedSize as it is. Otherwise the size is lowered before removal;
        // for example, a cachedSize of 500 with an entry of fileSize 200 becomes 300.
        val entry = LruMetaStore.getEntry(rootPath, key) ?: return
        cachedSize -= entry.fileSize
        LruMetaStore.removeEntry(rootPath, key)
    }

    //获取缓存项数量
    fun getEntryCount(): Int = LruMetaStore.getSize(rootPath)

    //获取缓存项
    fun getEntry(key: String): CacheEntry2? = LruMetaStore.getEntry(rootPath, key)

    //设置缓存项(是否立即写入磁盘)
    fun writeEntry(entry: CacheEntry2, update: Boolean = false) {
        LruMetaStore.storeEntry(rootPath, entry, update)
    }

    //获取所有缓存项
    fun getEntries(): MutableSet<MutableMap.MutableEntry<String, CacheEntry2>> {
        return LruMetaStore.getEntries(rootPath)
    }

    //获取所有缓存项的值
    fun getEntryValues(): MutableCollection<CacheEntry2> {
        return LruMetaStore.getValues(rootPath)
    }

    //获取所有缓存键
    fun getKeys(): MutableSet<String> {
        return LruMetaStore.getKeys(rootPath)
    }

    override fun cleanCacheToFitCost(cachedSize: Long) {

    }

    override fun cleanCacheOlderThanSeconds(cachedSize: Double) {

    }

    override fun cleanCacheOlderThanDay(elapsedDays: Int) {

    }

    //获取当前缓存大小
    override fun currentCachedSize(): Long = cachedSize
    /**
     * Starts at 0 and is not loaded from the store; it changes only through setCachedSize,
     * deleteEntry and clearCache.
     */
    private var cachedSize: Long = 0
    private val cacheName: String = "DDCLRUCache"

    //清除所有缓存项
    fun clearCache() {
        // Also resets cachedSize.
        LruMetaStore.clearPath(rootPath)
        cachedSize = 0
    }

    //获取当前缓存大小
    fun getCachedSize() = cachedSize

    fun setMaxCachedSize(maxCachedSize: Long) {
        this.maxCachedSize = maxCachedSize
    }

    fun setExpiredDayLimit(expiredDayLimit: Int) {
        // expiredDayLimit is @Volatile, so a value set here is visible to other threads that call
        // mExpiredDayLimit.
        this.expiredDayLimit = expiredDayLimit
    }

    fun setCachedSize(cachedSize: Long) {
        // Sets the total directly without checking it against the store's entries, so deleteEntry
        // later subtracts from whatever value was last set here.
        this.cachedSize = cachedSize
    }

    //是否空缓存项
    fun isCacheEmpty(): Boolean {
        return LruMetaStore.syncPath(rootPath)
    }

    fun trimCache() {
        LruMetaStore.resetCounters(rootPath)
    }

}
