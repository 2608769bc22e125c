// Stand-in for the RTC engine's video frame type: a frame's pixel buffer kinds (I420, NV12, texture).
package com.bytedance.realx.video;

public class VideoFrame {

    /** The pixels of one frame. */
    public interface Buffer {
    }

    /** Planar YUV 4:2:0 pixels. */
    public interface I420Buffer extends Buffer {
    }

    /** Semi-planar YUV 4:2:0 pixels. */
    public interface NV12Buffer extends Buffer {
    }

    /** Pixels held in a GPU texture. */
    public interface TextureBuffer extends Buffer {
    }
}
