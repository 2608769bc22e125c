// Stand-in for the streaming engine's frame model: one video frame handed to the engine.
package com.kuaishou.stream.model;

import java.nio.ByteBuffer;

public class StreamEngineVideoFrameParam {
    public ByteBuffer buffer;
    public int width;
    public int height;
    /** Pixel format of the buffer, e.g. NV21. */
    public int format;
    public int rotation;
    /** Presentation time in microseconds. */
    public long timestampUs;

    public StreamEngineVideoFrameParam() {
    }

    public StreamEngineVideoFrameParam(ByteBuffer buffer, int width, int height, int format, int rotation, long timestampUs) {
        this.buffer = buffer;
        this.width = width;
        this.height = height;
        this.format = format;
        this.rotation = rotation;
        this.timestampUs = timestampUs;
    }
}
