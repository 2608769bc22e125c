/*
 * Wraps a native recorder handle and drives video recording, audio-only recording, live-photo
 * capture and single-frame preview capture through native methods. Each start call stores the
 * caller's MediaRecorderListener and hands the shared internalListener to native code. Native code
 * then calls back with progress, completion, encoder and frame events, which are forwarded to
 * whichever listener was stored last. A weakly held RecordingStatesListener is told when recording
 * or preview capture starts and stops, and it may refuse a start. isRecording is set by native
 * progress callbacks and cleared when native code reports completion, not by stopRecording.
 */
package com.kwai.camerasdk.mediarecorder;

import android.graphics.Bitmap;
import android.os.SystemClock;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.protobuf.InvalidProtocolBufferException;
import com.kwai.camerasdk.DaenerysUtils;
import com.kwai.camerasdk.ErrorCode;
import com.kwai.camerasdk.annotations.CalledFromNative;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.media.FrameInfo;
import com.kwai.camerasdk.models.CaptureImageMode;
import com.kwai.camerasdk.models.CaptureImageStats;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.models.MediaRecorderCallbackFrameType;
import com.kwai.camerasdk.models.RecordingStats;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.CapturePreviewListener;

import java.lang.ref.WeakReference;

import recorder.MediaRecorderStates;
import recorder.RecordConfig;

import clock.Clock;

import preview.PreviewCaptureListener;

import utils.CameraApiUtils;

/**
 * Kept from removal and renaming by code shrinkers, since native code calls back into members of
 * this class and its nested interface.
 */
@Keep
public class MediaRecorderImpl implements MediaRecorderStates {
    public static final String TAG = "MediaRecorderImpl";
    /**
     * Default wait in milliseconds for a preview frame, used by the capturePreview overloads that
     * take no timeout and forwarded as the native timeout argument.
     */
    public static final long CAPTURE_DEFAULT_IMAGE_TIMEOUT = 5000;
    /**
     * Opaque handle passed as the first argument of every native call; this class sets it only in
     * the constructor.
     */
    public long nativeRecorder;
    /**
     * Set true by the native progress callback and false by the finish callback; stopRecording
     * leaves it alone, so it stays true until native code reports completion.
     */
    public boolean isRecording = false;
    /**
     * Held weakly so the recorder does not keep the listener alive; every use dereferences it and
     * skips the call when either the reference or its target is null.
     */
    public WeakReference<RecordingStatesListener> statsListener;

    /**
     * Replaced by each start call and read by internalListener when native callbacks arrive, so a
     * newer start also redirects any later callbacks of an earlier recording; when null, callbacks
     * are dropped.
     */
    @Nullable
    public MediaRecorderListener mediaRecorderListener;

    /**
     * When true, startRecordingWithConfig overwrites the config's software-encoder flag with
     * mockEnableSoftwareEnc before starting; both fields are set together by
     * setEnableMockSoftwareEnc.
     */
    public boolean enableEncTypeMock = false;
    public boolean mockEnableSoftwareEnc = false;

    public MediaRecorderImpl(long nativeRecorder) {
        this.nativeRecorder = nativeRecorder;
    }

    @Override
    public void setStatesListener(RecordingStatesListener listener) {
        // Each call replaces the previous reference; passing null gives a reference whose get() is
        // null, which turns the notifications off.
        this.statsListener = new WeakReference<>(listener);
    }

    @Override
    public boolean startRecording(String outputPath, boolean enableQuality, float speed,
          int hevcRecordingEnabled, boolean zeroBFramesModeEnabled, MediaRecorderListener listener) {
        // Builds a config from the path and quality flag, then copies the remaining arguments in
        // through setSpeed, setFps and setMirror before delegating.
        RecordConfig pictureController = new RecordConfig(outputPath, enableQuality);
        pictureController.setSpeed(speed);
        pictureController.setFps(hevcRecordingEnabled);
        pictureController.setMirror(zeroBFramesModeEnabled);
        return  startRecordingWithConfig(pictureController, listener);
    }


    @Override
    public boolean startRecordingWithConfig(RecordConfig pictureController, MediaRecorderListener listener) {
        // Runs before any state changes, so the listener below is replaced only once this check
        // returns normally.
        CameraApiUtils.checkRecordingConfig(pictureController);
        mediaRecorderListener = listener;
        Log.i(TAG, "startRecording: " + pictureController.getOutputPath() + ", livePhotoWaitTime:" + pictureController.getLivePhotoWaitTime());

        RecordingStatesListener localStateListener = null;
        if (this.statsListener != null) {
            localStateListener = this.statsListener.get();
        }
        // Only a negative live-photo wait time asks the states listener through
        // onStartRecordingVideo; a false answer aborts before native code is touched, although
        // mediaRecorderListener has already been replaced.
        boolean needPushJepgToNebula = pictureController.getLivePhotoWaitTime() < 0;
        if (localStateListener != null && needPushJepgToNebula) {
            if (!localStateListener.onStartRecordingVideo()) {
                return false;
            }
        }
        // Audio settings are sent only when both channel count and sample rate are nonzero;
        // otherwise no audio update is made.
        if (pictureController.getAudioChannelCount() != 0 && pictureController.getAudioSampleRate() != 0) {
            nativeUpdateAudioConfig(nativeRecorder,
                    pictureController.getAudioSampleRate(),
                    pictureController.getAudioChannelCount());
        }

        // A negative start time means start now: with Clock.nowMs() at 10000 and an offset of 200
        // the start becomes 10200; a start time of 0 or more is used as is.
        long videoSynTsUs = pictureController.getStartTimeMs();
        if (videoSynTsUs < 0) {
            videoSynTsUs = Clock.nowMs() + pictureController.getStartTimeOffsetMs();
        }
        // This changes the caller's config object, so the override remains on it after the call.
        if (enableEncTypeMock) {
            pictureController.setSoftwareEncoderEnabled(mockEnableSoftwareEnc);
        }

        // Arguments are positional and must follow the native signature's order exactly;
        // internalListener is passed so that native callbacks reach mediaRecorderListener.
        int result = nativeStartRecording(nativeRecorder, pictureController.getOutputPath(), pictureController.getWidthFlag(), pictureController.getHeightFlag(),
                videoSynTsUs, pictureController.getBitrate(), pictureController.getOrientation(),
                pictureController.isRecordAudio(), pictureController.isRecordingAudioUseMic(),
                pictureController.getEncType().getNumber(), pictureController.getCodecName(), pictureController.getExtraBytes(),
                pictureController.isSwapCaptureLayersEnabled(), pictureController.getConcurrentRecordingCount(), pictureController.isAlwaysEnableProfile(),
                pictureController.getLivePhotoWaitTime(), pictureController.getAllowIframeOnlyVersion(), internalListener, pictureController.getForceSpecificEncoderModel(),
                pictureController.getEnableSegmentVideo(), pictureController.getOverrideVideoEncoderProfile(), pictureController.isLimitHevcByteAllocation(), pictureController.isUpdatableCameraRectEnabled(), pictureController.isAllocateCaptureBuffersEarly());
        // Any native code other than kOk reports failure as false; mediaRecorderListener has been
        // replaced either way.
        return result == ErrorCode.Result.kOk.getCode();
    }

    @Override
    public boolean startRecordingAudio(String outputPath, float speed, @Nullable MediaRecorderListener listener) {
        // Set before the refusal check, so a refused start still leaves this listener in place.
        mediaRecorderListener = listener;
        Log.i(TAG, "startRecordingAudio: " + outputPath);

        RecordingStatesListener localStateListener = null;
        if (this.statsListener != null) {
            localStateListener = this.statsListener.get();
        }
        // Unlike the video start, the states listener is asked here without any live-photo
        // condition, and a false answer aborts.
        if (localStateListener != null) {
            if (!localStateListener.onStartRecordingVideo()) {
                return false;
            }
        }
        // The start time is always the current Clock time; speed goes into the native slot after
        // it.
        int result = nativeStartRecordingAudio(nativeRecorder, outputPath, Clock.nowMs(), speed, internalListener);
        return result == ErrorCode.Result.kOk.getCode();
    }

    @Override
    public void captureLivePhotoImage(String mp4FilePath, int waitTimeBeforeStart, int recordingDurationMs, long waitTimeAfterFinished) {
        // Arguments pass straight through in order; no listener is set here, so the result arrives
        // through internalListener.onCapturedLivePhoto to the listener stored by the last start
        // call.
        nativeCaptureLivePhotoImage(nativeRecorder, mp4FilePath, waitTimeBeforeStart, recordingDurationMs, waitTimeAfterFinished);
    }

    @Override
    public boolean capturePreview(@NonNull CapturePreviewListener previewListener,
         int width, int height, DisplayLayout viewLayout, CaptureImageMode captureImageMode) {
        // Uses the 5000 ms default wait and fills capture stats for every mode except
        // kCaptureSpecificFrame.
        return capturePreview(previewListener, width, height, viewLayout, captureImageMode, CAPTURE_DEFAULT_IMAGE_TIMEOUT,
                captureImageMode != CaptureImageMode.kCaptureSpecificFrame);
    }

    public boolean capturePreview(@NonNull CapturePreviewListener previewListener,
              int width, int height, DisplayLayout viewLayout, CaptureImageMode captureImageMode, long waitTimeMs) {
        // Same stats rule as the overload above, with a wait chosen by the caller.
        return capturePreview(previewListener, width, height, viewLayout, captureImageMode, waitTimeMs,
                captureImageMode != CaptureImageMode.kCaptureSpecificFrame);
    }

    @Override
    public void stopRecording(boolean disableEncodingOfBufferedFrames) {
        Log.i(TAG, "stopRecording");
        // Zero is passed when buffered frames should not be encoded; otherwise the current Clock
        // time is passed as the native cutoff timestamp.
        long stopTimeMs = disableEncodingOfBufferedFrames ? 0 : Clock.nowMs();
        nativeStopRecording(nativeRecorder, stopTimeMs);

        // The states listener hears onStopRecordingVideo after native stop is requested, whether
        // or not a recording was running; isRecording is left for onFinished to clear.
        RecordingStatesListener localStateListener = null;
        if (this.statsListener != null) {
            localStateListener = this.statsListener.get();
        }

        if (localStateListener != null) {
            localStateListener.onStopRecordingVideo();
        }
    }

    @Override
    public boolean getIsRecording() {
        return this.isRecording;
    }

    @Override
    public void updateSpeed(float speed) {
        nativeUpdateSpeed(nativeRecorder, speed);
    }

    @Override
    public void prepareIfNeeded() {
        nativePrepareIfNeeded(nativeRecorder);
    }

    @Override
    public void destroyEncoderIfPrepared() {
        nativeDestroyEncoderIfPrepared(nativeRecorder);
    }

    @Override
    public void setTargetFps(int targetFps) {
        nativeSetTargetFps(nativeRecorder, targetFps);
    }

    @Override
    public void setEnableMockSoftwareEnc(boolean enableEncTypeMock, boolean mockEnableSoftwareEnc) {
        this.enableEncTypeMock = enableEncTypeMock;
        this.mockEnableSoftwareEnc = mockEnableSoftwareEnc;
    }

    /**
     * Notifies the states listener, clamps the size, then asks native code for one frame and
     * converts it in the callback. The boolean returned is native code's answer to the request;
     * the bitmap arrives later through previewListener.
     */
    public boolean capturePreview(@NonNull CapturePreviewListener previewListener,
           int width, int height, DisplayLayout viewLayout, CaptureImageMode captureImageMode,
           long waitTimeMs, boolean needFillTakePictureStats) {
        Log.i(TAG, "capturePreview"
                + " width = " + width
                + " height = " + height
                + " displayLayout = " + viewLayout.getNumber()
                + " captureImageMode = " + captureImageMode.getNumber());
        // Uptime rather than wall-clock time, so the elapsed capture time is not affected by clock
        // changes.
        long startTimeMs = SystemClock.uptimeMillis();
        RecordingStatesListener localStateListener = null;
        if (this.statsListener != null) {
            localStateListener = this.statsListener.get();
        }
        if (localStateListener != null) {
            localStateListener.onStartCapturePreview();
        }
        // A negative size on either side resets both sides to 0, so -1 x 720 becomes 0 x 0; sizes
        // of zero or more pass unchanged.
        if (width < 0 || height < 0) {
            width = 0;
            height = 0;
        }
        return nativeCaptureOneVideoFrame(nativeRecorder, new CaptureOneVideoFrameListener() {
            @Override
            public void onCaptureOneVideoFrame(VideoFrame videoFrame) {
                Log.i(TAG, "onCaptureOneVideoFrame");
                // Preview end is reported before conversion, so it fires even when the frame is
                // null.
                if (statsListener != null) {
                    RecordingStatesListener recordingStatesListener = statsListener.get();
                    if (recordingStatesListener != null) {
                        recordingStatesListener.onStopCapturePreview();
                    }
                }
                Bitmap bitmap = null;
                // A null frame leaves bitmap null, and the client still receives
                // onPreviewCaptured(null).
                if (videoFrame != null) {
                    // type 4: the frame already carries a bitmap
                    if (videoFrame.type == 4) {
                        bitmap = videoFrame.bitmap;
                    } else {
                        bitmap = DaenerysUtils.toBitmap(videoFrame);
                    }
                    if (bitmap != null
                            && (bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0)) {
                        bitmap = null; // bitmap 图片大小错误
                    }
                }
                // Elapsed time runs from the request to this point, so it includes frame
                // conversion.
                if (needFillTakePictureStats) {
                    updateCaptureImageStats(bitmap, SystemClock.uptimeMillis() - startTimeMs);
                }
                previewListener.onPreviewCaptured(bitmap);

                // Attributes go only to PreviewCaptureListener clients, after the bitmap, and only
                // when a frame arrived.
                if (videoFrame != null && previewListener instanceof PreviewCaptureListener) {
                    ((PreviewCaptureListener) previewListener).onFrameAttributes(videoFrame.attributes.build());
                }
            }
        }, width, height, viewLayout.getNumber(), captureImageMode.getNumber(), waitTimeMs);
    }

    /**
     * Reports one capture result: a null bitmap becomes error kTakePictureBitMapNull with a 0 x 0
     * size, otherwise kOk with the bitmap's size; takePictureEnabled is always false here. Does
     * nothing when no states listener is alive.
     */
    public final void updateCaptureImageStats(@Nullable Bitmap bitmap, long elapsedTimeMs) {
        RecordingStatesListener localStateListener = null;
        if (this.statsListener != null) {
            localStateListener = this.statsListener.get();
        }
        if (localStateListener == null) {
            return;
        }

        localStateListener.updateCaptureImageStats(CaptureImageStats.newBuilder()
                .setErrorCode((bitmap == null ? ErrorCode.Result.kTakePictureBitMapNull : ErrorCode.Result.kOk).getCode())
                .setWidth(bitmap == null ? 0 : bitmap.getWidth())
                .setHeight(bitmap == null ? 0 : bitmap.getHeight())
                .setTakePictureEnabled(false)
                .setTotalTimeMs(elapsedTimeMs)
                .build());
    }

    /**
     * A single instance shared by all recordings of this object and passed to native code at each
     * start; every callback forwards to the current mediaRecorderListener.
     */
    public InternalListener internalListener = new InternalListener() {

        @Override
        public void onProgress(long recordedDurationMs, long pictureWidth, boolean pictureHeight, @Nullable VideoFrame lastEncodedFrame) {
            // Any progress marks recording as active, even when no client listener is set.
            isRecording = true;
            if (mediaRecorderListener != null) {
                mediaRecorderListener.onProgress(recordedDurationMs, pictureWidth, pictureHeight, lastEncodedFrame);
            }
        }

        @Override
        public void onAudioProgress(long currentDurationMs) {
            if (mediaRecorderListener != null) {
                mediaRecorderListener.onAudioProgress(currentDurationMs);
            }
        }

        @CalledFromNative
        @Override
        public void onFinished(int errorCode, byte[] protobuf) {
            isRecording = false;
            RecordingStatesListener localStateListener = null;
            // Only failures notify the states listener here; on success the stop notification
            // comes from stopRecording instead.
            if (errorCode != 0) {
                if (statsListener != null) {
                    localStateListener = statsListener.get();
                }
                if (localStateListener != null) {
                    localStateListener.onStopRecordingVideo();
                }
            }
            if (mediaRecorderListener != null) {
                RecordingStats stats = null;
                // A parse failure is printed and leaves stats null; the client is still called
                // with null stats.
                try {
                    stats = RecordingStats.parseFrom(protobuf);
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                // The error message stays empty for code 0 and is looked up only for nonzero
                // codes.
                String errorMessage = "";
                if (errorCode != 0) {
                    errorMessage = DaenerysUtils.getErrorMessage(errorCode);
                }
                mediaRecorderListener.onFinished(errorCode, errorMessage, stats);
            }
        }

        @CalledFromNative
        @Override
        public void onCapturedLivePhoto(VideoFrame videoFrame, byte[] protobuf) {
            if (mediaRecorderListener != null) {
                // Logs whether a frame came; a null frame is passed on unchanged.
                Log.i(TAG, "onCapturedLivePhoto: " + (videoFrame != null));
                RecordingStats stats = null;
                try {
                    stats = RecordingStats.parseFrom(protobuf);
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                mediaRecorderListener.onCapturedLivePhoto(videoFrame, stats);
            }
        }

        @CalledFromNative
        @Override
        public void onEncoderCreated(int type, int encoderType, int useHevc, @NonNull String description,
                                     @NonNull String mediaType, @NonNull String extraDescription) {
            if (mediaRecorderListener != null) {
                mediaRecorderListener.onEncoderCreated(type, encoderType, useHevc, description, mediaType, extraDescription);
            }
        }

        @CalledFromNative
        @Override
        public void onSpecialFrame(int encounterType, VideoFrame videoFrame) {
            if (mediaRecorderListener != null) {
                // The raw native int is converted to MediaRecorderCallbackFrameType through
                // forNumber before forwarding.
                mediaRecorderListener.onSpecialFrame(MediaRecorderCallbackFrameType.forNumber(encounterType), videoFrame);
            }
        }

        @CalledFromNative
        @Override
        public void clearSpecialFrameListener() {
            if (mediaRecorderListener != null) {
                mediaRecorderListener.clearSpecialFrameListener();
            }
        }

        @CalledFromNative
        @Override
        public FrameInfo[] getVideoFrameInfo(long targetTimestampMs, VideoFrame bufferedFrame) {
            // With no client listener, native code receives null frame info.
            if (mediaRecorderListener != null) {
                return mediaRecorderListener.getVideoFrameInfo(targetTimestampMs, bufferedFrame);
            }
            return null;
        }

        @CalledFromNative
        @Override
        public boolean shouldStartRecord(int minExpectedFps, int minExpectedFrameCount) {
            // With no client listener, recording is allowed to start.
            if (mediaRecorderListener != null) {
                return mediaRecorderListener.shouldStartRecord(minExpectedFps, minExpectedFrameCount);
            }
            return true;
        }
    };

    /**
     * Callback contract that native code invokes; its implementation is internalListener above.
     */
    @Keep
    public interface InternalListener {

        @CalledFromNative
        void onProgress(long recordedDurationMs, long pictureWidth, boolean pictureHeight, @Nullable VideoFrame lastEncodedFrame);

        @CalledFromNative
        void onAudioProgress(long currentDurationMs);

        @CalledFromNative
        void onFinished(int errorCode, byte[] protobuf);

        @CalledFromNative
        void onCapturedLivePhoto(VideoFrame videoFrame, byte[] protobuf);

        @CalledFromNative
        void onEncoderCreated(int type, int encoderType, int useHevc, @NonNull String description,
                              @NonNull String mediaType, @NonNull String extraDescription);

        @CalledFromNative
        void onSpecialFrame(int encounterType, VideoFrame videoFrame);

        @CalledFromNative
        void clearSpecialFrameListener();

        @CalledFromNative
        FrameInfo[] getVideoFrameInfo(long targetTimestampMs, VideoFrame bufferedFrame);

        @CalledFromNative
        boolean shouldStartRecord(int minExpectedFps, int minExpectedFrameCount);
    }

    /**
     * Every native method takes the recorder handle first; the Java wrappers above pass the
     * nativeRecorder field unchanged.
     */
    public final native void nativeCaptureLivePhotoImage(long nativeRecorder,
                                                    String photoFrameFilePath,
                                                    int frameCountToCompare,
                                                    int outputFrameNumber,
                                                    long waitUntilFinishedTimeoutMs);

    public final native void nativePrepareIfNeeded(long nativeRecorder);

    public final native void nativeDestroyEncoderIfPrepared(long nativeRecorder);

    public final native void nativeSetTargetFps(long nativeRecorder, int targetFps);

    /**
     * Its boolean is what capturePreview returns; the frame itself is delivered through listener.
     */
    public final native boolean nativeCaptureOneVideoFrame(long nativeRecorder,
                                                      CaptureOneVideoFrameListener listener,
                                                      int width,
                                                      int height,
                                                      int displayLayout,
                                                      int captureImageMode,
                                                      long timeoutUs);

    /**
     * Parameters are positional, so startRecordingWithConfig must pass values in exactly this
     * order; the int result is compared with ErrorCode kOk.
     */
    public final native int nativeStartRecording(long nativeRecorder, String outputPath, boolean isHevc,
                                            boolean isRealtimeConfig,
                                            long startTimeMs, float targetBitrate,
                                            int targetOrientation, boolean recordAudio,
                                            boolean recordingAudioUseMic, int encType,
                                            String loggingId, byte[] encoderParameters,
                                            boolean enableSwapCaptureLayerOersInLiveMode,
                                            int numberOfConcurrentRecordingInLiveMode,
                                            boolean alwaysEnableProfile,
                                            long livePhotoWaitTime,
                                            int allowIframeOnlyVersion,
                                            InternalListener internalListener,
                                            int forceSpecificEncoderModel,
                                            int enableSegmentVideo,
                                            int overrideVideoEncoderProfile,
                                            boolean limitHevcByteAllocation,
                                            boolean enableUpdatableCameraRect,
                                            boolean enableAllocateCaptureBuffersEarly);

    /**
     * Receives either 0 or the current Clock time from stopRecording.
     */
    public final native void nativeStopRecording(long nativeRecorder, long disableEncodingOfFilledFramesAfterTs);

    public final native int nativeStartRecordingAudio(long nativeRecorder,
                                                 String audioOutputPath,
                                                 long startTimeMs,
                                                 float targetTotalTimeMs,
                                                 InternalListener internalListener);

    /**
     * Called only from startRecordingWithConfig, and only with a nonzero sample rate and channel
     * count.
     */
    public final native void nativeUpdateAudioConfig(long nativeRecorder, int sampleRate, int channelCount);

    public final native void nativeUpdateSpeed(long recorderPointer, float speed);
}
