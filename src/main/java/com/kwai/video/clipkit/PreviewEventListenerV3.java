package com.kwai.video.clipkit;

import com.kwai.video.editorsdk2.PreviewEventListenerV2;

/**
 * Preview events as ClipPreviewHandler passes them on, plus the spectrum it works out of each PCM
 * buffer.
 */
public interface PreviewEventListenerV3 extends PreviewEventListenerV2 {
    void onUpdateFttData(float[] data, double pts, double pos);
}
