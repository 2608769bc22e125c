// Stand-in for the video editor engine's preview player (native): no engine player exists here, so
// its native handle is 0.
package com.kwai.video.editorsdk2;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

public class PreviewPlayer {
    /** The project being played; null until one is set. */
    public EditorSdk2.VideoEditorProject mProject;

    private boolean playing;

    public void setProject(EditorSdk2.VideoEditorProject project) {
        mProject = project;
    }

    public void play() {
        playing = true;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** The engine player's native handle; 0: none. */
    public long getNativePreviewPlayer() {
        return 0L;
    }

    public long getNativePreviewPlayerWithoutReadLock() {
        return 0L;
    }

    private float renderFrameRate;

    /** The frame rate the preview is drawn at. */
    public void setRenderFrameRate(float frameRate) {
        renderFrameRate = frameRate;
    }

    public float getRenderFrameRate() {
        return renderFrameRate;
    }

    private PreviewEventListenerV2 previewEventListener;

    /** Who hears this player's preview events; null: nobody. */
    public void setPreviewEventListener(PreviewEventListenerV2 listener) {
        previewEventListener = listener;
    }

    public PreviewEventListenerV2 getPreviewEventListener() {
        return previewEventListener;
    }
}
