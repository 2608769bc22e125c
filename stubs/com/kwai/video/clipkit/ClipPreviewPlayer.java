// Stand-in for the clip kit's preview player (the editor engine's player that falls back to another
// decoder when decoding fails). No engine decodes here, so no fallback ever happens; the listeners
// are kept for it.
package com.kwai.video.clipkit;

import com.kwai.video.editorsdk2.PreviewPlayer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ClipPreviewPlayer extends PreviewPlayer {

    /** Told after the player fell back, so whoever shows it can set it up again. */
    public interface OnErrorFallbackListener {
        void onErrorFallback(PreviewPlayer player);
    }

    private final List<OnErrorFallbackListener> errorFallbackListeners = new CopyOnWriteArrayList<>();
    private boolean firstFrameRendered;

    /** Adds the listener once; adding it again changes nothing. */
    public void addOnErrorFallbackListener(OnErrorFallbackListener listener) {
        if (listener != null && !errorFallbackListeners.contains(listener)) {
            errorFallbackListeners.add(listener);
        }
    }

    /** Starts timing the first frame again, as after a new project. */
    public void resetFirstFrameRenderTime() {
        firstFrameRendered = false;
    }
}
