/*
 * Builds an image pipeline request for album thumbnails. A resize target is set only when both
 * dimensions are positive, and bitmaps are always decoded as RGB_565. The builder is returned
 * unbuilt, so callers can add more options before calling build().
 */
package com.velbeno.gifshow.album.imageloader.custom_thumbnail_load

import android.graphics.Bitmap
import android.net.Uri
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.common.ResizeOptions

object AlbumImageRequestStrategy {
  /**
   * 策略-构建缩略图加载策略配置
   */
  @JvmStatic
  fun buildThumbnailParam(
    uri: Uri,
    width: Int,
    height: Int
  ): ImageRequestBuilder {
    if (PatchProxy.isSupport(AlbumImageRequestStrategy::class.java)) {
      val patchProxyResult = PatchProxy.applyThreeRefs(uri, width, height,
          null, AlbumImageRequestStrategy::class.java, "1")
      if (patchProxyResult != PatchProxyResult::class.java) {
        return patchProxyResult as ImageRequestBuilder
      }
    }
    val imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(uri)
    // A width or height of 0 or less skips the resize, so the image decodes at full size.
    if (width > 0 && height > 0) {
      imageRequestBuilder.resizeOptions = ResizeOptions(width, height)
    }
    val decodeOptions = ImageDecodeOptions.newBuilder()
    // RGB_565 takes 2 bytes per pixel instead of 4 for ARGB_8888 and has no alpha channel.
    decodeOptions.setBitmapConfig(Bitmap.Config.RGB_565)
    imageRequestBuilder.setImageDecodeOptions(decodeOptions.build())
    return imageRequestBuilder
  }
}
