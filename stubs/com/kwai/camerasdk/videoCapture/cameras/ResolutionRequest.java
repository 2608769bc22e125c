// Stand-in for the camera engine's resolution request: the sizes a camera session is asked to capture at.
package com.kwai.camerasdk.videoCapture.cameras;

import androidx.annotation.Nullable;

import size.ImageSize;

public class ResolutionRequest {

    /** Size of the frames handed on for processing. */
    @Nullable
    public ImageSize captureSize;
    @Nullable
    public ImageSize previewSize;
    /** Upper and lower bounds of the preview's long edge; 0 means no bound. */
    public int maxPreviewSize;
    public int minPreviewSize;
    @Nullable
    public ImageSize pictureSize;
    /** A preview size change asked for while the session runs; null when none is pending. */
    @Nullable
    public ImageSize changePreviewSize;
    @Nullable
    public ImageSize requestChangePreviewSize;
    /** Whether the session may crop the preview to reach the requested aspect. */
    public boolean canCrop;
    /** The requested aspect ratio (the capture config's own type). */
    @Nullable
    public Object aspectRatio;
    public boolean useAspectRatioForTakePicture;
    public boolean useMaxCaptureSizeForTakePicture;
    public boolean initialized;
}
