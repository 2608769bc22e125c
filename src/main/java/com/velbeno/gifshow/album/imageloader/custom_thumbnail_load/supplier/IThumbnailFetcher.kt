/*
 * Thumbnail fetcher contract: a Supplier of image data sources, plus canInterceptor to report
 * whether it will take the request.
 */
package com.velbeno.gifshow.album.imageloader.custom_thumbnail_load.supplier

import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.image.CloseableImage as a_2
import com.facebook.common.internal.Supplier as h
import com.facebook.datasource.DataSource as b_2

interface IThumbnailFetcher : h<b_2<CloseableReference<a_2>>> {
  fun canInterceptor(): Boolean
}
