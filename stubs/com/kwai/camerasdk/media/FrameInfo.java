// Stand-in for the camera engine's frame note: the timestamp and size of one video frame handed to the recorder.
package com.kwai.camerasdk.media;

public class FrameInfo {

    /** Presentation time in milliseconds. */
    public long timestampMs;
    public int width;
    public int height;
    /** Clockwise rotation in degrees. */
    public int rotation;

    public FrameInfo() {
    }

    public FrameInfo(long timestampMs, int width, int height, int rotation) {
        this.timestampMs = timestampMs;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }
}
