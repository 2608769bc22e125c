/*
 * Receives the result of a custom image load: a Bitmap on success, or a nullable Throwable on
 * failure.
 */
package com.velbeno.gifshow.album.imageloader.custom_thumbnail_load

import android.graphics.Bitmap

interface ICustomLoadCallBack {
  fun onImageLoadSuccess(bitmap: Bitmap)

  fun onImageLoadFailed(throwable: Throwable?)
}
