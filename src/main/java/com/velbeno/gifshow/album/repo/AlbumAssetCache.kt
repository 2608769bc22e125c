package com.velbeno.gifshow.album.repo

import com.velbeno.gifshow.models.QMedia

/**
 * Parsed media items of the album loaders, kept per media module and indexed by cursor row, so a
 * row read once is not parsed again. A slot holds null until its row is loaded.
 */
class AlbumAssetCache private constructor() {

    /** The media kinds that own a separate cache. */
    enum class AssetModule {
        IMAGE,
        VIDEO,
        IMAGE_AND_VIDEO,
        LIVE_PHOTO
    }

    private val caches = HashMap<AssetModule, ArrayList<QMedia?>>()

    private fun cacheOf(module: AssetModule): ArrayList<QMedia?> =
        caches.getOrPut(module) { ArrayList() }

    /** Number of slots of [module] (the cursor row count it was sized to). */
    @Synchronized
    fun getCacheSize(module: AssetModule): Int = cacheOf(module).size

    @Synchronized
    fun size(module: AssetModule): Int = cacheOf(module).size

    @Synchronized
    fun clear(module: AssetModule) {
        cacheOf(module).clear()
    }

    /** Makes [module] hold exactly [count] slots; new slots are empty, slots past [count] are dropped. */
    @Synchronized
    fun resizeAsset(module: AssetModule, count: Int) {
        val cache = cacheOf(module)
        while (cache.size > count) {
            cache.removeAt(cache.size - 1)
        }
        cache.ensureCapacity(count)
        while (cache.size < count) {
            cache.add(null)
        }
    }

    /** Stores [media] at row [index] of [module] (ignored when out of range) and returns it. */
    @Synchronized
    fun updateAssetByIndex(module: AssetModule, index: Int, media: QMedia?): QMedia? {
        val cache = cacheOf(module)
        if (index >= 0 && index < cache.size) {
            cache[index] = media
        }
        return media
    }

    /** The item cached at row [index] of [module], or null when not loaded or out of range. */
    @Synchronized
    fun queryAssetByIndex(module: AssetModule, index: Int): QMedia? {
        val cache = cacheOf(module)
        return if (index >= 0 && index < cache.size) cache[index] else null
    }

    /** A copy of all slots of [module], in row order. */
    @Synchronized
    fun queryAsset(module: AssetModule): List<QMedia?> = ArrayList(cacheOf(module))

    companion object {
        @JvmStatic
        val instance: AlbumAssetCache by lazy { AlbumAssetCache() }
    }
}
