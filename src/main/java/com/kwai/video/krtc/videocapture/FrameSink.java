package com.kwai.video.krtc.videocapture;

import com.kwai.video.krtc.GL.TextureBuffer;

/**
 * Where a capturer hands its frames: as bytes (4:2:0, format 2 for NV21 and 0 for I420/YV12) or
 * as a texture buffer. isScreencast says the frame comes from the screen rather than a camera.
 */
public interface FrameSink {

    void onByteBufferFrame(byte[] data, int width, int height, long timestampMs, int format, int rotation,
                           boolean isScreencast);

    void onTextureFrame(TextureBuffer buffer, boolean isScreencast);
}
