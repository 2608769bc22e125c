// Stand-in for the video editor engine's contract of a view that hosts its preview player.
package com.kwai.video.editorsdk2;

public interface PreviewViewHost {
    PreviewPlayer getPlayer();

    void setPreviewPlayer(PreviewPlayer player);

    boolean isKeepLastFrame();

    void setKeepLastFrame(boolean keep);

    void onAttachedToWindow();

    void onDetachedFromWindow();

    void onResume();

    void onPause();

    void requestRenderUpdate();

    void setFrameRate(float fps);
}
