/*
 * Implements ImageLoader with every operation as a no-op, so nothing is drawn, decoded, paused or
 * evicted, and no callback is ever invoked.
 */
package com.velbeno.gifshow.album

import android.content.Context
import android.net.Uri

import androidx.fragment.app.Fragment

import com.velbeno.gifshow.album.imageloader.CompatImageView
import com.velbeno.gifshow.album.imageloader.ImageParams
import com.velbeno.gifshow.album.imageloader.SimpleImageCallBack
import com.velbeno.gifshow.album.imageloader.VideoProcessor
import com.velbeno.image.callercontext.CallerContext

class EmptyImageLoader : ImageLoader {
    /**
     * Leaves imageView untouched and never calls back, so a caller that waits on the callback for
     * success or failure gets neither.
     */
    override fun loadImage(
        imageView: CompatImageView,
        uri: Uri,
        params: ImageParams?,
        processor: VideoProcessor?,
        back: SimpleImageCallBack?,
        callerContext: CallerContext?
    ) {
    }

    override fun loadBitmap(
        context: Context,
        uri: Uri,
        back: SimpleImageCallBack?,
        callerContext: CallerContext?
    ) {
    }

    override fun suspendLoadImage(fragment: Fragment) {
    }

    override fun resumeLoadImage(fragment: Fragment) {
    }

    override fun evictFromCache(uri: Uri) {
    }

}
