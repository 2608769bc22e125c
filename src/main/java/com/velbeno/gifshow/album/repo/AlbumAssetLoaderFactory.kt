package com.velbeno.gifshow.album.repo

import com.velbeno.gifshow.album.AlbumLimitOption
import com.velbeno.gifshow.album.impl.AlbumSdkInner

/**
 * Gives the album page the asset loader for a media type (0 images, 1 videos, 2 both): the loader
 * the host registered for that type with AlbumSdkInner, or an empty loader when the host
 * registered none. One loader is kept per type, so all pages of the album share its cache.
 */
object AlbumAssetLoaderFactory {

    private val loaders = HashMap<Int, IAssetsLoader>()

    @JvmStatic
    @Synchronized
    fun getLoader(type: Int, limitOption: AlbumLimitOption?): IAssetsLoader {
        AlbumSdkInner.getCustomAssetsLoader(type)?.let { return it }
        val cached = loaders[type]
        if (cached != null && !cached.isClosed) {
            return cached
        }
        return EmptyAssetsLoader().also { loaders[type] = it }
    }

    /** Closes and forgets every loader made here (the album SDK is being released). */
    @JvmStatic
    @Synchronized
    fun release() {
        loaders.values.forEach { it.close() }
        loaders.clear()
    }
}
