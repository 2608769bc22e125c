/*
 * Image-load callback used while showing a cover: success logs the bitmap and failure sends the
 * error to the album error reporter. Either path then runs the shared finish action. The
 * AtomicBoolean comes from the caller, and whichever callback first flips it from false to true
 * runs the action, so later calls see true and skip it.
 */
package com.velbeno.gifshow.album.widget.preview

import android.graphics.Bitmap
import com.kwai.robust.PatchProxy
import com.velbeno.gifshow.album.imageloader.SimpleImageCallBack
import com.velbeno.gifshow.album.impl.AlbumSdkInner
import com.velbeno.utility.KLogger
import java.util.concurrent.atomic.AtomicBoolean

class ShowCoverImageCallBack(
    private val hasRunFinishAction: AtomicBoolean,
    private val finishAction: Runnable
) : SimpleImageCallBack {

    override fun onImageLoadSuccess(bitmap: Bitmap?) {
        if (PatchProxy.applyVoidOneRefs(bitmap, this, ShowCoverImageCallBack::class.java, "2")) return
        KLogger.b("LivePhotoSdkPlayerPreviewItem", "showCover: onImageLoadSuccess, bitmap=$bitmap")
        if (hasRunFinishAction.compareAndSet(false, true)) {
            finishAction.run()
        }
    }

    override fun onImageLoadFailed(e: Throwable?) {
        if (PatchProxy.applyVoidOneRefs(e, this, ShowCoverImageCallBack::class.java, "1")) return
        // A null error is replaced by a new Throwable, so the reporter always receives a non-null
        // value.
        AlbumSdkInner.getErrorReporter().report(
            "LivePhotoSdkPlayerPreviewItemLoadImageError",
            "showCover loadImage error", e ?: Throwable(), 1
        )
        if (hasRunFinishAction.compareAndSet(false, true)) {
            finishAction.run()
        }
    }
}
