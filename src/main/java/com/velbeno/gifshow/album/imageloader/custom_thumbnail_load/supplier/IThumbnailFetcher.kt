package com.velbeno.gifshow.album.imageloader.custom_thumbnail_load.supplier

import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.image.a_2
import j5.h
import s5.b_2

interface IThumbnailFetcher : h<b_2<CloseableReference<a_2>>> {
  /**
   * When false, the factory returns null rather than this fetcher.
   */
  fun canInterceptor(): Boolean
}
