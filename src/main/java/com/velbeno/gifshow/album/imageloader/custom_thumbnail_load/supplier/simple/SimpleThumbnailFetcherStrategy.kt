/*
 * Holds the two decisions for the simple thumbnail path: whether a request's source is a file this
 * path can decode, and building the data source that decodes it. Both are stateless and are
 * reached through SimpleThumbnailFetcher.
 */
package com.velbeno.gifshow.album.imageloader.custom_thumbnail_load.supplier.simple

import androidx.annotation.MainThread
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.image.CloseableImage
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.gifshow.album.imageloader.custom_thumbnail_load.ThumbnailLoadContext
import java.util.Locale
import java.util.concurrent.Executor

object SimpleThumbnailFetcherStrategy {

    @JvmStatic
    fun needIntercept(thumbnailLoadContext: ThumbnailLoadContext): Boolean {
        val proxyResult =
            PatchProxy.applyOneRefs(thumbnailLoadContext, null, SimpleThumbnailFetcherStrategy::class.java, "1")
        if (proxyResult !== PatchProxyResult::class.java) return proxyResult as Boolean

        // A missing URI or path, or a source file that does not exist, means the request is not
        // taken. The path is upper-cased with Locale.ROOT so extension checks ignore case in any
        // locale: a path ending in photo.Jpeg becomes PHOTO.JPEG and matches .JPEG.
        val uri = thumbnailLoadContext.imageRequest.sourceUri ?: return false
        val path = uri.path?.uppercase(Locale.ROOT) ?: return false
        if (!thumbnailLoadContext.imageRequest.sourceFile.exists()) {
            return false
        }
        return path.endsWith(".JPG") || path.endsWith(".JPEG") ||
            path.endsWith(".PNG") || path.endsWith(".WEBP")
    }

    @Suppress("UNCHECKED_CAST")
    @MainThread
    fun getDataSource(
        thumbnailLoadContext: ThumbnailLoadContext, executor: Executor
    ): DataSource<CloseableReference<CloseableImage>> {
        val proxyResult = PatchProxy.applyTwoRefs(
            thumbnailLoadContext, executor, this, SimpleThumbnailFetcherStrategy::class.java, "2"
        )
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as DataSource<CloseableReference<CloseableImage>>
        }
        // A new data source is built on each call; its constructor queues the decode on executor,
        // so this returns before any bitmap is read.
        return SimpleBitmapFetcherDataSource(thumbnailLoadContext, executor)
    }
}
