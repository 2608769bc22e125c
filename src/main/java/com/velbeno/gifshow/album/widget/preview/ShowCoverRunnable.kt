/*
 * Zero-argument function that, unless PatchProxy handles the call, asks its preview item to show
 * the cover.
 */
package com.velbeno.gifshow.album.widget.preview

import com.kwai.robust.PatchProxy

class ShowCoverRunnable(
    private val item: LivePhotoSdkPlayerPreviewItem
) : Function0<Unit> {
    override fun invoke() {
        if (PatchProxy.applyVoid(null, this, ShowCoverRunnable::class.java, "1")) {
            return
        }
        item.showCover()
    }
}
