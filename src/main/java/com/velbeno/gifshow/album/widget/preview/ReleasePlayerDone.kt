/*
 * Completion callback for a player release that ignores the Boolean it receives and, unless
 * PatchProxy handles the call, logs one line.
 */
package com.velbeno.gifshow.album.widget.preview

import com.kwai.robust.PatchProxy
import com.velbeno.utility.KLogger

object ReleasePlayerDone : Function1<Boolean?, Unit> {
    override fun invoke(it: Boolean?) {
        if (PatchProxy.applyVoidOneRefs(it, this, ReleasePlayerDone::class.java, "1")) {
            return
        }
        KLogger.f("LivePhotoSdkPlayerPreviewItem", "releasePlayer done")
    }
}
