/*
 * Error callback for a player release that, unless PatchProxy handles the call, logs the throwable
 * under the preview item's log tag.
 */
package com.velbeno.gifshow.album.widget.preview

import com.kwai.robust.PatchProxy
import com.velbeno.utility.KLogger

object ReleasePlayerError : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        if (PatchProxy.applyVoidOneRefs(throwable, this, ReleasePlayerError::class.java, "1")) {
            return
        }
        KLogger.d("LivePhotoSdkPlayerPreviewItem", "releasePlayer error", throwable)
    }
}
