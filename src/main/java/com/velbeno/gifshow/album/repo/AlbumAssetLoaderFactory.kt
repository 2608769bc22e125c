package com.velbeno.gifshow.album.repo

import com.velbeno.gifshow.album.AlbumLimitOption
import com.velbeno.gifshow.album.impl.AlbumSdkInner

/**
 * Gives the album page the asset loader for a media type (0 videos, 1 images, 2 both): the loader
 * the host registered for that type with AlbumSdkInner, else the media-store image loader for
 * images (and, with no video loader in the tree, for "both"), else an empty loader. One loader is kept per type, so all pages of the album share its cache.
 */
object AlbumAssetLoaderFactory {

    private const val BIZ_TYPE = "album"
    private const val STAT_KEY = "album_asset_loader"

    private val loaders = HashMap<Int, IAssetsLoader>()

    @JvmStatic
    @Synchronized
    fun getLoader(type: Int, limitOption: AlbumLimitOption?): IAssetsLoader {
        AlbumSdkInner.getCustomAssetsLoader(type)?.let { return it }
        val cached = loaders[type]
        if (cached != null && !cached.isClosed) {
            return cached
        }
        val loader: IAssetsLoader = when (type) {
            1, 2 -> ImageLoaderImplV2(
                AlbumSdkInner.getAppContext(),
                bizType = BIZ_TYPE,
                statKey = STAT_KEY,
                scene = null
            )
            else -> EmptyAssetsLoader()
        }
        return loader.also { loaders[type] = it }
    }

    /** Closes and forgets every loader made here (the album SDK is being released). */
    @JvmStatic
    @Synchronized
    fun release() {
        loaders.values.forEach { it.close() }
        loaders.clear()
    }
}
