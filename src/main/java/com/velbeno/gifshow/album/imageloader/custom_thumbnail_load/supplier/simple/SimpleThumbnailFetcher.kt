/*
 * Adapts the simple thumbnail path to IThumbnailFetcher. canInterceptor tells the caller whether
 * this path applies to the context, and get supplies the data source; both delegate to
 * SimpleThumbnailFetcherStrategy. The class keeps no state beyond the context and executor it was
 * built with.
 */
package com.velbeno.gifshow.album.imageloader.custom_thumbnail_load.supplier.simple

import com.facebook.common.internal.Objects
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.image.CloseableImage
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.gifshow.album.imageloader.custom_thumbnail_load.ThumbnailLoadContext
import com.velbeno.gifshow.album.imageloader.custom_thumbnail_load.supplier.IThumbnailFetcher
import java.util.concurrent.Executor

class SimpleThumbnailFetcher(
    val thumbnailLoadContext: ThumbnailLoadContext, val executor: Executor
) : IThumbnailFetcher {

    override fun canInterceptor(): Boolean {
        val proxyResult = PatchProxy.apply(null, this, SimpleThumbnailFetcher::class.java, "1")
        if (proxyResult !== PatchProxyResult::class.java) return proxyResult as Boolean
        return SimpleThumbnailFetcherStrategy.needIntercept(thumbnailLoadContext)
    }

    @Suppress("UNCHECKED_CAST")
    override fun get(): DataSource<CloseableReference<CloseableImage>> {
        val proxyResult = PatchProxy.apply(null, this, SimpleThumbnailFetcher::class.java, "2")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as DataSource<CloseableReference<CloseableImage>>
        }
        return SimpleThumbnailFetcherStrategy.getDataSource(thumbnailLoadContext, executor)
    }

    override fun toString(): String {
        val proxyResult = PatchProxy.apply(null, this, SimpleThumbnailFetcher::class.java, "3")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as String
        }
        // Only the context's own string is included, under the key request.
        return Objects.toStringHelper(this).add("request", thumbnailLoadContext.toString()).toString()
    }
}
