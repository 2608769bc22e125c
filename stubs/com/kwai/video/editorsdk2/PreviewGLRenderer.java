// Stand-in for the video editor engine's GL preview renderer: draws the preview player's frames
// (natively; nothing is drawn here) and may keep the last frame on screen when playback stops.
package com.kwai.video.editorsdk2;

public class PreviewGLRenderer implements PreviewSurfaceController.Renderer {
    public final PreviewPlayer player;
    private boolean keepLastFrame = true;

    public PreviewGLRenderer(PreviewPlayer player) {
        this.player = player;
    }

    public void setKeepLastFrame(boolean keepLastFrame) {
        this.keepLastFrame = keepLastFrame;
    }

    public boolean isKeepLastFrame() {
        return keepLastFrame;
    }
}
