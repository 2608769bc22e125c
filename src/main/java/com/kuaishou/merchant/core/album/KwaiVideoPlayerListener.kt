/*
 * Delegates album video playback to an inner VideoPlayer held in editorSdkVideoPlayer, and init
 * creates an SdkVideoPlayer when none is set. The controller and preview-fragment callbacks all
 * forward to that inner player. If nothing was assigned to the field and init has not run,
 * onCreatePlayerController returns null and the preview callbacks do nothing. Each override first
 * lets PatchProxy take over the call.
 */
package com.kuaishou.merchant.core.album

import app.album.player.SdkVideoPlayer
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.gifshow.album.VideoPlayer
import com.velbeno.gifshow.album.vm.viewdata.ISelectableVideo
import com.velbeno.gifshow.album.widget.preview.AbsKsAlbumVideoPlayerController
import com.velbeno.gifshow.album.widget.preview.KsAlbumVideoPlayerView

class KwaiVideoPlayerListener : VideoPlayer() {

    /**
     * A player assigned to this public JVM field before init is kept and initialised in place of a
     * new SdkVideoPlayer.
     */
    @JvmField
    var editorSdkVideoPlayer: VideoPlayer? = null

    override fun init() {
        if (PatchProxy.applyVoid(null, this, KwaiVideoPlayerListener::class.java, "1")) {
            return
        }
        if (editorSdkVideoPlayer == null) {
            editorSdkVideoPlayer = SdkVideoPlayer()
        }
        // The non-null assertion holds because the branch above fills the field whenever it was
        // null.
        editorSdkVideoPlayer!!.init()
    }

    override fun onCreatePlayerController(
        playerContainer: KsAlbumVideoPlayerView,
        media: ISelectableVideo,
    ): AbsKsAlbumVideoPlayerController? {
        val result = PatchProxy.applyTwoRefs(
            playerContainer,
            media, this, KwaiVideoPlayerListener::class.java, "2"
        )
        if (result != PatchProxyResult::class.java) {
            return result as AbsKsAlbumVideoPlayerController?
        }
        return editorSdkVideoPlayer?.onCreatePlayerController(playerContainer, media)
    }

    override fun onPreviewFragmentCreate() {
        if (PatchProxy.applyVoid(null, this, KwaiVideoPlayerListener::class.java, "3")) {
            return
        }
        editorSdkVideoPlayer?.onPreviewFragmentCreate()
    }

    override fun onPreviewFragmentDestroyed() {
        if (PatchProxy.applyVoid(null, this, KwaiVideoPlayerListener::class.java, "4")) {
            return
        }
        editorSdkVideoPlayer?.onPreviewFragmentDestroyed()
    }
}
