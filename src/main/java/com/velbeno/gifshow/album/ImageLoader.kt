/*
 * Declares the album's image-loading contract: decode a Uri to a callback, load into a view, evict
 * a cached Uri, and pause or resume loading per fragment.
 */
package com.velbeno.gifshow.album

import android.content.Context
import android.net.Uri

import androidx.fragment.app.Fragment

import com.velbeno.gifshow.album.imageloader.CompatImageView
import com.velbeno.gifshow.album.imageloader.ImageParams
import com.velbeno.gifshow.album.imageloader.SimpleImageCallBack
import com.velbeno.gifshow.album.imageloader.VideoProcessor

interface ImageLoader {
  fun loadBitmap(ctx: Context, uri: Uri, callBack: SimpleImageCallBack?)
  /**
   * Params, processor and callback may each be null.
   */
  fun loadImage(
    imageView: CompatImageView,
    uri: Uri,
    params: ImageParams?,
    processor: VideoProcessor?,
    callBack: SimpleImageCallBack?
  )
  fun evictFromCache(uri: Uri)
  fun resumeLoadImage(fragment: Fragment)
  fun suspendLoadImage(fragment: Fragment)
}
