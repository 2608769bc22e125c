// Stand-in for the video editor engine's platform image loader (native): the engine would probe a
// captured picture into a ProbedFile; no engine is loaded here, so nothing is probed.
package com.kwai.video.editorsdk2;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

public final class AndroidPlatformImageLoader {
    private AndroidPlatformImageLoader() {
    }

    /** The engine's probe of a single captured image; null: no engine to probe with. */
    public static EditorSdk2.ProbedFile probeImageForSingleImage(String path, EditorCache.CaptureData captureData) {
        return null;
    }
}
