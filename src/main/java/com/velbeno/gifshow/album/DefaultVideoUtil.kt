/*
 * IVideoUtil that never decodes video. Thumbnails are null, and dimensions are 0 by 0 unless
 * PatchProxy supplies an ImageSize.
 */
package com.velbeno.gifshow.album

import android.graphics.Bitmap

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

import media.ImageSize

import java.io.File

class DefaultVideoUtil : IVideoUtil {
  /**
   * No patch hook here, so the result is null for every file and time.
   */
  override fun getThumbBitmap(file: File?, time: Int): Bitmap? {
    return null
  }

  override fun getDimension(file: String): ImageSize {
    val result = PatchProxy.applyOneRefs(file, this, DefaultVideoUtil::class.java, "1")
    if (result != PatchProxyResult::class.java) {
      return result as ImageSize
    }
    return ImageSize(0, 0)
  }

}
