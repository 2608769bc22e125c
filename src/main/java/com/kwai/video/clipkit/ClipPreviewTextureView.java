/*
 * Preview view that recovers a ClipPreviewPlayer after an error fallback. Each ClipPreviewPlayer
 * attached through setPreviewPlayer gets the view's fallback listener, which detaches the player,
 * reloads its project and reattaches it.
 */
package com.kwai.video.clipkit;

import android.content.Context;
import android.util.AttributeSet;

import com.kwai.robust.PatchProxy;
import com.kwai.video.editorsdk2.PreviewPlayer;
import com.kwai.video.editorsdk2.PreviewTextureView;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

public class ClipPreviewTextureView extends PreviewTextureView {

    public static final String TAG = "ClipPreviewTextureView";

	public ClipPreviewTextureView(Context context) {
		super(context);
	}

    public ClipPreviewTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClipPreviewPlayer.OnErrorFallbackListener onErrorFallbackListener = new ClipPreviewPlayer.OnErrorFallbackListener() {
        @Override
        public void onErrorFallback(PreviewPlayer player) {
            if (PatchProxy.applyVoidOneRefs(player, this, getClass(), "1")) {
                return;
            }
            if (player instanceof ClipPreviewPlayer) {
                ClipPreviewPlayer clipPreviewPlayer = (ClipPreviewPlayer) player;
                // Playing state is read before the reload so playback resumes only if it was
                // running; between detach and reattach the player gets an empty project and then
                // its own project again.
                boolean playing = clipPreviewPlayer.isPlaying();
                KSClipLog.d(TAG, "onErrorFallback called");
                setPreviewPlayer(null);
                EditorSdk2.VideoEditorProject project = player.mProject;
                clipPreviewPlayer.setProject(new EditorSdk2.VideoEditorProject());
                clipPreviewPlayer.setProject(project);
                clipPreviewPlayer.resetFirstFrameRenderTime();
                setPreviewPlayer(clipPreviewPlayer);
                if (playing) {
                    clipPreviewPlayer.play();
                }
            }
        }
    };

    @Override
    public void setPreviewPlayer(PreviewPlayer previewPlayer) {
        if (PatchProxy.applyVoidOneRefs(previewPlayer, this, ClipPreviewTextureView.class, "1")) {
            return;
        }
        super.setPreviewPlayer(previewPlayer);
        // Other PreviewPlayer types are attached without the fallback listener.
        if (previewPlayer instanceof ClipPreviewPlayer) {
            ((ClipPreviewPlayer) previewPlayer).addOnErrorFallbackListener(onErrorFallbackListener);
        }
    }
}
