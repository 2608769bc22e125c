// Album SDK image loading entry (outside code): hands loads to the image loader the host configured.
package com.velbeno.gifshow.album.imageloader

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.ImageView
import com.velbeno.gifshow.album.impl.AlbumSdkInner
import common.ImageSize

/** Loads album images through the host's [com.velbeno.gifshow.album.ImageLoader]. */
object AlbumImageLoader {

    @JvmStatic
    fun loadImage(
        view: CompatImageView,
        uri: Uri,
        params: ImageParams?,
        processor: VideoProcessor?,
        callBack: SimpleImageCallBack?
    ) {
        AlbumSdkInner.getImageLoader().loadImage(view, uri, params, processor, callBack, null)
    }

    /**
     * Loads into a plain image view: the bitmap is decoded by the host's loader and set on the
     * view on the main thread; [listener] hears the result once.
     */
    @JvmStatic
    fun loadImage(
        view: ImageView,
        uri: Uri,
        params: ImageParams?,
        processor: VideoProcessor?,
        listener: CompatImageView.LoadListener?
    ) {
        if (view is CompatImageView) {
            loadImage(view, uri, params, processor, object : SimpleImageCallBack {
                override fun onImageLoadSuccess(bitmap: Bitmap?) {
                    val drawable = view.drawable
                    listener?.onImageLoadFinished(true, drawable, drawable?.let { ImageSize(it.intrinsicWidth, it.intrinsicHeight) }, 0, null)
                }

                override fun onImageLoadFailed(e: Throwable?) {
                    listener?.onImageLoadFinished(false, null, null, 0, null)
                }
            })
            return
        }
        AlbumSdkInner.getImageLoader().loadBitmap(view.context, uri, object : SimpleImageCallBack {
            override fun onImageLoadSuccess(bitmap: Bitmap?) {
                view.post {
                    if (bitmap == null) {
                        listener?.onImageLoadFinished(false, null, null, 0, null)
                        return@post
                    }
                    val drawable = BitmapDrawable(view.resources, bitmap)
                    view.setImageDrawable(drawable)
                    listener?.onImageLoadFinished(true, drawable, ImageSize(bitmap.width, bitmap.height), 0, null)
                }
            }

            override fun onImageLoadFailed(e: Throwable?) {
                view.post { listener?.onImageLoadFinished(false, null, null, 0, null) }
            }
        }, null)
    }
}
