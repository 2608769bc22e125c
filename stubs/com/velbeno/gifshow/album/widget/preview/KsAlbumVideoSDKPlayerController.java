// Stand-in for the album's editor-SDK video player controller (player engine): no editor engine runs here, so the preview never starts playing.
package com.velbeno.gifshow.album.widget.preview;

import androidx.annotation.NonNull;

public class KsAlbumVideoSDKPlayerController extends AbsKsAlbumVideoPlayerController {

    public KsAlbumVideoSDKPlayerController(@NonNull KsAlbumVideoPlayerView playerView) {
        super(playerView);
    }
}
