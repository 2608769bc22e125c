// Stand-in for the video editor engine's preview-surface contract: what a preview view offers the
// preview player (its player, frame rate, pause/resume, redraw requests, keeping the last frame).
package com.kwai.video.editorsdk2;

public interface IPreviewTexture {
    /** Runs the event for the preview's renderer; without a render thread of its own, at once. */
    default void queueEvent(Runnable runnable) {
        runnable.run();
    }

    void setFrameRate(float frameRate);

    void onPause();

    void onResume();

    void requestRenderUpdate();

    void setKeepLastFrame(boolean keepLastFrame);

    PreviewPlayer getPlayer();

    boolean isKeepLastFrame();

    void setPreviewPlayer(PreviewPlayer previewPlayer);
}
