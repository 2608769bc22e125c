/*
 * Puts decoded thumbnail bitmaps into Fresco's bitmap memory cache and checks whether they are
 * there. The cache key comes from a ThumbnailLoadContext's image request and call context. Both
 * cache and inCache get their key from the same cacheKeyFactory, so a key stored by one matches
 * the key looked up by the other. Each member first asks PatchProxy for a result and returns it
 * when that result is anything other than PatchProxyResult's class.
 */
package com.velbeno.gifshow.album.imageloader.custom_thumbnail_load.cache

import com.facebook.common.references.CloseableReference
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.image.CloseableImage as a_2
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.gifshow.album.imageloader.custom_thumbnail_load.ThumbnailLoadContext
import com.facebook.imagepipeline.cache.CacheKeyFactory as e_2
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory

object SimpleBitmapCache {

    /**
     * Backing field for cacheKeyFactory. It stays null until the first read of cacheKeyFactory,
     * and is then reused.
     */
    private var _cacheKeyFactory: e_2? = null
    val cacheKeyFactory: e_2?
        get() {

            val o = PatchProxy.apply(null, this, SimpleBitmapCache::class.java, "1")
            if (o != PatchProxyResult::class.java) {
                return o as e_2?
            }

            // 外部可能配置了自定义的 Factory
            if (_cacheKeyFactory == null) {
                // The factory configured on the Fresco pipeline is preferred, so these keys are
                // built the same way as the pipeline's own.
                _cacheKeyFactory = Fresco.getImagePipeline().cacheKeyFactory
            }
            // Fresco 也没有，使用默认的 Factory
            if (_cacheKeyFactory == null) {
                _cacheKeyFactory = DefaultCacheKeyFactory.getInstance()
            }
            return _cacheKeyFactory
        }

    @JvmStatic
    fun cache(
            thumbnailLoadContext: ThumbnailLoadContext,
            bitmap: CloseableReference<a_2>
    ): CloseableReference<a_2> {
        val o = PatchProxy.applyTwoRefs(thumbnailLoadContext, bitmap, null, SimpleBitmapCache::class.java, "2")
        if (o != PatchProxyResult::class.java) {
            return o as CloseableReference<a_2>
        }

        val cacheKeyFactory = cacheKeyFactory
        val key = cacheKeyFactory?.getBitmapCacheKey(
            thumbnailLoadContext.imageRequest,
            thumbnailLoadContext.imageCallContext
        )
        // 放入内存缓存，缓存返回了新的引用时关闭传入的引用
        val reference = Fresco.getImagePipeline().bitmapMemoryCache.cache(key!!, bitmap) ?: bitmap
        // When cache returns null, the input reference is returned unchanged and stays open.
        // Either way the caller owns whichever reference comes back and must close it.
        if (reference != bitmap) {
            bitmap.close()
        }
        return reference
    }

    @JvmStatic
    fun inCache(thumbnailLoadContext: ThumbnailLoadContext): Boolean {

        val o =
            PatchProxy.applyOneRefs(thumbnailLoadContext, null, SimpleBitmapCache::class.java, "3")
        if (o != PatchProxyResult::class.java) {
            return o as Boolean
        }

        val cacheKeyFactory = cacheKeyFactory
        val key = cacheKeyFactory?.getBitmapCacheKey(
            thumbnailLoadContext.imageRequest,
            thumbnailLoadContext.imageCallContext
        )
        // Only the memory cache is checked, using the same key as cache. A true result therefore
        // means an entry for an equal context is still held there.
        return Fresco.getImagePipeline().bitmapMemoryCache.contains(key!!)
    }


}
