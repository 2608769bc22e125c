/*
 * Decodes only a centered crop of the source file, matching the requested aspect ratio, through
 * BitmapRegionDecoder, and reports the result through notifyImageFetchEnd.
 * fetchThumbnailBitmapFromSrcFile builds decode options and calls fetchBitmapByDecodeFile. That
 * method asks getCropRect for the region and rejects regions outside the image. A null result or
 * any thrown error becomes a failure callback. The crop and the bounds checks use imageWidth and
 * imageHeight from the context, not sizes read from the file.
 */
package com.velbeno.gifshow.album.imageloader.custom_thumbnail_load.fetcher

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Rect
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.gifshow.album.imageloader.custom_thumbnail_load.ThumbnailLoadContext
import java.io.IOException

class SampleFileRegionBitmapFetcher(thumbnailLoadContext: ThumbnailLoadContext) :
    InnerThumbnailFileFetcher(thumbnailLoadContext) {
  override fun fetchThumbnailBitmapFromSrcFile() {
    if (PatchProxy.applyVoid(null, this, SampleFileRegionBitmapFetcher::class.java, "1")) {
      return
    }
    val options = genBitmapFactoryOption()
    var bitmap: Bitmap? = null
    // An IOException from opening the region decoder, or any other throwable, is only logged;
    // bitmap stays null and the failure path runs.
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

  @Throws(IOException::class)
  fun fetchBitmapByDecodeFile(options: BitmapFactory.Options?): Bitmap? {
    val proxyResult = PatchProxy.applyOneRefs(options, this, SampleFileRegionBitmapFetcher::class.java, "2")
    if (proxyResult != PatchProxyResult::class.java) {
      return proxyResult as Bitmap?
    }
    val localFile = thumbnailLoadContext.imageRequest.sourceFile
    val absolutePath = localFile.getAbsolutePath()
    val region = getCropRect(thumbnailLoadContext)
    // A crop whose right or bottom edge is at or before zero has no area inside the image, so
    // nothing is decoded and the caller reports failure.
    if (region.right <= 0 || region.bottom <= 0) {
      return null
    }
    // Likewise, a crop starting at or past the image's width or height lies wholly outside it.
    if (region.left >= thumbnailLoadContext.imageWidth
        || region.top >= thumbnailLoadContext.imageHeight) {
      return null
    }
    // A new decoder is made for each call and recycled in the finally block, so it is released
    // whether decodeRegion returns or throws.
    val regionDecoder = BitmapRegionDecoder.newInstance(absolutePath, true)
    try {
      return regionDecoder.decodeRegion(region, options)
    } finally {
      regionDecoder.recycle()
    }
  }

  companion object {
    // Centered crop of the source image that matches the requested aspect ratio.
    @JvmStatic
    fun getCropRect(thumbnailLoadContext: ThumbnailLoadContext): Rect {
      val proxyResult = PatchProxy.applyOneRefs(thumbnailLoadContext, this, Companion::class.java, "1")
      if (proxyResult != PatchProxyResult::class.java) {
        return proxyResult as Rect
      }
      val needWidth = thumbnailLoadContext.needImageWidth
      val needHeight = thumbnailLoadContext.needImageHeight
      val originWidth = thumbnailLoadContext.imageWidth
      val originHeight = thumbnailLoadContext.imageHeight
      val uiRatio = needWidth * 1.0f / needHeight
      val widthRatio = needWidth * 1.0f / originWidth
      val heightRatio = needHeight * 1.0f / originHeight
      val croppedWidth: Float
      val croppedHeight: Float
      // Example: asking for 100x100 from a 400x200 image gives widthRatio 0.25 and heightRatio
      // 0.5. The else branch keeps height 200 and width 200, with offsets 100,0, giving
      // Rect(100,0,300,200). From a 200x400 image the first branch gives Rect(0,100,200,300).
      if (widthRatio > heightRatio) {
        croppedWidth = originWidth.toFloat()
        croppedHeight = needHeight * 1.0f / needWidth * originWidth
      } else {
        croppedHeight = originHeight.toFloat()
        croppedWidth = croppedHeight * uiRatio
      }
      val offsetX = (originWidth - croppedWidth) / 2
      val offsetY = (originHeight - croppedHeight) / 2
      // toInt truncates the float edges, so odd leftovers lose a fraction of a pixel.
      return Rect(offsetX.toInt(), offsetY.toInt(), (croppedWidth + offsetX).toInt(),
          (croppedHeight + offsetY).toInt())
    }
  }
}
