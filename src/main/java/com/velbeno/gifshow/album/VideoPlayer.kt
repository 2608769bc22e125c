/*
 * Provides an open base with default player hooks: no controller, no-op lifecycle callbacks, an
 * uninitialized state and a preview size limit of 720, all for subclasses to override.
 */
package com.velbeno.gifshow.album

import com.velbeno.gifshow.album.vm.viewdata.ISelectableVideo
import com.velbeno.gifshow.album.widget.preview.AbsKsAlbumVideoPlayerController
import com.velbeno.gifshow.album.widget.preview.KsAlbumVideoPlayerView

open class VideoPlayer {
    open fun onCreatePlayerController(
        playerContainer: KsAlbumVideoPlayerView,
        media: ISelectableVideo
    ): AbsKsAlbumVideoPlayerController? {
        return null
    }

    open fun onPreviewFragmentCreate() {}
    open fun onPreviewFragmentDestroyed() {}

    open fun getVideoPreviewSizeLimitation(): Int {
        return 720
    }

    open fun init() {
    }

    /**
     * Stays false because init does nothing here.
     */
    open fun isPlayerInitialized(): Boolean {
        return false
    }
}
