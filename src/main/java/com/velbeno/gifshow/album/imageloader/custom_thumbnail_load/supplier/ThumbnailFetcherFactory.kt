/*
 * Builds a SimpleThumbnailFetcher on the simple decode executor and hands it out only when its
 * canInterceptor check passes. Otherwise it returns null, so the caller knows no custom fetcher
 * applies.
 */
package com.velbeno.gifshow.album.imageloader.custom_thumbnail_load.supplier

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.gifshow.album.imageloader.custom_thumbnail_load.ExecutorsSupply
import com.velbeno.gifshow.album.imageloader.custom_thumbnail_load.ThumbnailLoadContext
import com.velbeno.gifshow.album.imageloader.custom_thumbnail_load.supplier.simple.SimpleThumbnailFetcher

object ThumbnailFetcherFactory {
  @JvmStatic
  fun createThumbnailFetcher(thumbnailLoadContext: ThumbnailLoadContext): IThumbnailFetcher? {
    // When PatchProxy returns anything other than the PatchProxyResult class marker, that value is
    // returned in place of the body below.
    val proxyResult = PatchProxy.applyOneRefs(thumbnailLoadContext, null,
        ThumbnailFetcherFactory::class.java, "1")
    if (proxyResult != PatchProxyResult::class.java) {
      return proxyResult as IThumbnailFetcher?
    }
    val simpleThumbnailFetcher = SimpleThumbnailFetcher(thumbnailLoadContext,
        ExecutorsSupply.simpleDecodeExecutor())
    return if (simpleThumbnailFetcher.canInterceptor()) simpleThumbnailFetcher else null
  }
}
