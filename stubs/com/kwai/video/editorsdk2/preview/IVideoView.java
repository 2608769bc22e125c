// Stand-in for the video editor engine's preview view contract: a view the engine's preview player
// draws into, with its life-cycle calls and surface events.
package com.kwai.video.editorsdk2.preview;

import com.kwai.video.editorsdk2.PreviewPlayer;

public interface IVideoView {

    /** Told of the view's attach and surface events. */
    interface Listener {
        void didOnAttach();

        void didOnDetach();

        void didOnSurfaceCreated();

        void beforeOnSurfaceDestroyed();

        void didOnSurfaceDestroyed();

        void didOnSizeChange();
    }

    PreviewPlayer getPlayer();

    void setPreviewPlayer(PreviewPlayer player);

    void onAttachedToWindow();

    void onDetachedFromWindow();

    void onResume();

    void onPause();

    void onRelease();

    void requestRenderUpdate();

    void setFrameRate(float rate);

    void setVideoListener(Listener videoListener);

    Listener getVideoListener();

    boolean isKeepLastFrame();

    void setKeepLastFrame(boolean keepLastFrame);
}
