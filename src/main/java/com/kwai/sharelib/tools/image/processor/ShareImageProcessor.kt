/*
 * Resolves the first string of a tagged image set through Glide. toBitmap blocks the calling
 * thread in loadBitmap, which bridges a Glide target into an RxJava Single. toUri only warms
 * Glide's disk cache and hands back no Uri.
 */
package com.kwai.sharelib.tools.image.processor

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.kwai.sharelib.KsShareApi
import io.reactivex.Single
import io.reactivex.SingleEmitter
import share3.ShareImageProvider
import app.popup4.TaggedStrings

class ShareImageProcessor : ShareImageProvider {
     override fun toBitmap(image: TaggedStrings): Bitmap? {
        // An empty value list yields null without starting any Glide load.
        val imageUri = image.values.firstOrNull()
        return if (imageUri == null) {
            null
        } else {
            loadBitmap(imageUri)
        }
    }

    override fun toUri(image: TaggedStrings): Uri? {
        val imageUri = image.values.firstOrNull()
        if (imageUri != null) {
            // DATA caching stores the source bytes, so a later load of the same string can skip
            // the network.
            Glide.with(KsShareApi.context)
                .load(imageUri)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .preload()
        }

        // Null is returned whether or not a preload was started.
        return null
    }

    fun loadBitmap(url: String?): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            // blockingGet holds the caller until onResourceReady or onLoadFailed emits into the
            // Single.
            bitmap = Single.create<Bitmap> { emit: SingleEmitter<Bitmap> ->
                Glide.with(KsShareApi.context)
                    .asBitmap()
                    .load(url)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?,
                        ) {
                            emit.onSuccess(resource)
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            // blockingGet rethrows this error, and the empty catch below leaves
                            // bitmap null.
                            emit.onError(IllegalStateException("load bitmap failed"))
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            }.blockingGet()
        } catch (e: Exception) {
        }
        // Null means a failed load or any exception thrown while waiting.
        return bitmap
    }
}
