/*
 * Decodes the request's whole source file with BitmapFactory, using options from
 * genBitmapFactoryOption, then passes the bitmap through resizeAndRotateBitmap and reports it
 * through notifyImageFetchEnd. The cancel flag is checked only after the decode returns, so a late
 * cancel drops the bitmap instead of delivering it.
 */
package com.velbeno.gifshow.album.imageloader.custom_thumbnail_load.fetcher

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.gifshow.album.imageloader.custom_thumbnail_load.ThumbnailLoadContext

class SampleFileBitmapFetcher(thumbnailLoadContext: ThumbnailLoadContext) :
    InnerThumbnailFileFetcher(thumbnailLoadContext) {
  /**
   * Set by cancel after the base cancel runs; a decode already under way is not interrupted.
   */
  @JvmField
  var hasCancel = false
  override fun cancel() {
    if (PatchProxy.applyVoid(null, this, SampleFileBitmapFetcher::class.java, "1")) {
      return
    }
    super.cancel()
    hasCancel = true
  }

  fun fetchBitmapByDecodeFile(options: BitmapFactory.Options?): Bitmap? {
    val proxyResult = PatchProxy.applyOneRefs(options, this, SampleFileBitmapFetcher::class.java, "3")
    if (proxyResult != PatchProxyResult::class.java) {
      return proxyResult as Bitmap?
    }
    val localFile = thumbnailLoadContext.imageRequest.sourceFile
    val bitmap = BitmapFactory.decodeFile(localFile.getAbsolutePath(), options) ?: return null
    if (hasCancel) {
      bitmap.recycle()
      return null
    }
    val resizedBitmap = resizeAndRotateBitmap(bitmap)
    // When a resized copy comes back, the original is recycled and only the copy is returned; on
    // null the original decode is returned unchanged.
    if (resizedBitmap != null) {
      bitmap.recycle()
      return resizedBitmap
    }
    return bitmap
  }

  override fun fetchThumbnailBitmapFromSrcFile() {
    if (PatchProxy.applyVoid(null, this, SampleFileBitmapFetcher::class.java, "2")) {
      return
    }
    val options = genBitmapFactoryOption()
    var bitmap: Bitmap? = null
    // Any throwable is only logged and leaves bitmap null, so it ends in the failure callback.
    try {
      bitmap = fetchBitmapByDecodeFile(options)
    } catch (throwable: Throwable) {
      throwable.printStackTrace()
    }
    if (bitmap == null) {
      notifyImageFetchEnd(null, Throwable("SampleFileBitmapFetcher BitmapRegionDecoder decode fail"))
      return
    }
    notifyImageFetchEnd(bitmap, null)
  }
}
