/*
 * Implements PipelineEngine without native code or stored state, so the lifecycle of handle
 * creation, initialize, start, processing, stop and close can run in any order.
 */
package com.google.android.libraries.vision.visionkit.pipeline.alt;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

import com.google.android.libraries.vision.visionkit.pipeline.PipelineResults;

import visionconfig.PipelineConfig;

/**
 * Pipeline that does no work: every handle is 1 and every result is empty.
 */
public final class StubPipeline implements PipelineEngine {
	/**
	 * The config is ignored and no fields exist, so every instance behaves the same.
	 */
	public StubPipeline(PipelineConfig config) {}

	@Override public final long initializeResultsCallback() { return 1L; }


	@Override public final long initializeFrameManager() { return 1L; }

	/**
	 * Neither the config bytes nor any incoming handle is read, and nothing links the returned 1
	 * to earlier handles.
	 */
	@Override public final long initialize(byte[] pipelineConfig, long resultsCallbackHandle, long frameManagerHandle, long frameBufferReleaseCallbackHandle, long isolationCallbackHandle, long options) { return 1L; }

	@Override public final void start(long pipelineHandle) throws PipelineException {}

	/**
	 * Reports success even if start was never called.
	 */
	@Override public final boolean stop(long pipelineHandle) { return true; }

	@Override public final void waitUntilIdle(long pipelineHandle) throws PipelineException {}

	@Override public final void close(long pipelineHandle, long resultsCallbackHandle, long frameManagerHandle, long frameBufferReleaseCallbackHandle, long isolationCallbackHandle) {}

	@Override public final long initializeFrameBufferReleaseCallback(long frameManagerHandle) { return 1L; }

	/**
	 * No buffer, dimension, stride or rotation is read, and each call serializes a fresh default
	 * PipelineResults that parses back to an unset message.
	 */
	@Override
	public final byte[] processYuvFrame(
		long pipelineHandle,
		long timestamp,
		ByteBuffer yBuffer,
		ByteBuffer uBuffer,
		ByteBuffer vBuffer,
		int width,
		int height,
		int yRowStride,
		int uvRowStride,
		int uvPixelStride,
		int rotation
	) { return PipelineResults.getDefaultInstance().toByteArray(); }

	/**
	 * The frame bytes, format and rotation are ignored, and the result matches processYuvFrame.
	 */
	@Override public final byte[] process(long pipelineHandle, long frameManagerHandle, long timestamp, byte[] frameData, int width, int height, int format, int rotation) { return PipelineResults.getDefaultInstance().toByteArray(); }

	@Override public final byte[] processBitmap(long pipelineHandle, long timestamp, Bitmap bitmap, int width, int height, int format, int rotation) { return PipelineResults.getDefaultInstance().toByteArray(); }

	@Override public final long initializeIsolationCallback() { return 1L; }

	/**
	 * Does nothing, so repeated calls are harmless.
	 */
	@Override public final void release() {}



}
