// Outside code (ML Kit's vision pipeline engine contract): the native pipeline's calls, by handle.
package com.google.android.libraries.vision.visionkit.pipeline.alt;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public interface PipelineEngine {
    long initializeResultsCallback();

    long initializeFrameManager();

    long initialize(byte[] pipelineConfig, long resultsCallbackHandle, long frameManagerHandle,
            long frameBufferReleaseCallbackHandle, long isolationCallbackHandle, long options);

    void start(long pipelineHandle) throws PipelineException;

    boolean stop(long pipelineHandle);

    void waitUntilIdle(long pipelineHandle) throws PipelineException;

    void close(long pipelineHandle, long resultsCallbackHandle, long frameManagerHandle,
            long frameBufferReleaseCallbackHandle, long isolationCallbackHandle);

    long initializeFrameBufferReleaseCallback(long frameManagerHandle);

    byte[] processYuvFrame(long pipelineHandle, long timestamp, ByteBuffer yBuffer, ByteBuffer uBuffer,
            ByteBuffer vBuffer, int width, int height, int yRowStride, int uvRowStride, int uvPixelStride,
            int rotation);

    byte[] process(long pipelineHandle, long frameManagerHandle, long timestamp, byte[] frameData, int width,
            int height, int format, int rotation);

    byte[] processBitmap(long pipelineHandle, long timestamp, Bitmap bitmap, int width, int height, int format,
            int rotation);

    long initializeIsolationCallback();

    void release();
}
