/*
 * Album video player backed by the editor SDK. init prepares the edit utility, and each preview
 * gets an SDK-based controller. An edit session is created when the preview fragment is created
 * and released when it is destroyed, so those two callbacks must come in pairs.
 */
package app.album.player

import com.kuaishou.merchant.core.album.player.AdvEditUtil
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.velbeno.gifshow.album.VideoPlayer
import com.velbeno.gifshow.album.vm.viewdata.ISelectableVideo
import com.velbeno.gifshow.album.widget.preview.AbsKsAlbumVideoPlayerController
import com.velbeno.gifshow.album.widget.preview.KsAlbumVideoPlayerView
import com.velbeno.gifshow.album.widget.preview.KsAlbumVideoSDKPlayerController

class SdkVideoPlayer : VideoPlayer() {

    override fun init() {
        AdvEditUtil.init()
    }

    override fun onCreatePlayerController(
        playerContainer: KsAlbumVideoPlayerView,
        media: ISelectableVideo
    ): AbsKsAlbumVideoPlayerController {
        return KsAlbumVideoSDKPlayerController(playerContainer)
    }

    override fun onPreviewFragmentCreate() {
        EditorSdk2Utils.newDefaultEditSession()
    }

    override fun onPreviewFragmentDestroyed() {
        EditorSdk2Utils.releaseCurrentEditSession()
    }

}
