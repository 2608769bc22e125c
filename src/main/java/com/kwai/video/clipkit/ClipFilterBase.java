package com.kwai.video.clipkit;

import com.kwai.video.editorsdk2.ExternalFilterInitParams;
import com.kwai.video.editorsdk2.ExternalFilterReleaseParams;
import com.kwai.video.editorsdk2.ExternalFilterRequest;

/**
 * A filter the editor engine runs on each processed frame: set up once, asked whether it has work,
 * run per frame, and released with the GL context.
 */
public abstract class ClipFilterBase {

    public abstract void init(ExternalFilterInitParams param);

    /** Whether the filter has anything to draw; the engine skips it otherwise. */
    public abstract boolean isAvailable();

    /** Draws the frame from fboManager's input texture into its output framebuffer. */
    public abstract boolean filterProcessedFrame(ExternalFilterRequest request, FboManager fboManager);

    public abstract void releaseFilter(ExternalFilterReleaseParams releaseParams);
}
