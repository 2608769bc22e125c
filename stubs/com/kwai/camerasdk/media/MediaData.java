// Stand-in for the camera engine's media sample base: a video or audio sample passed along the pipeline.
package com.kwai.camerasdk.media;

public abstract class MediaData {

    public static final int MEDIA_TYPE_VIDEO = 0;
    public static final int MEDIA_TYPE_AUDIO = 1;

    /** {@link #MEDIA_TYPE_VIDEO} or {@link #MEDIA_TYPE_AUDIO}. */
    public abstract int mediaType();
}
