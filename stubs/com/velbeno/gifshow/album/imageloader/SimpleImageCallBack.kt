// Album SDK image-loading callback (outside code): told once a load ends.
package com.velbeno.gifshow.album.imageloader

import android.graphics.Bitmap

/** Told when an album image load ends; the bitmap is null when the image went straight to a view. */
interface SimpleImageCallBack {
  fun onImageLoadSuccess(bitmap: Bitmap?)

  fun onImageLoadFailed(e: Throwable?)

  fun onProgress(progress: Float) {}
}
