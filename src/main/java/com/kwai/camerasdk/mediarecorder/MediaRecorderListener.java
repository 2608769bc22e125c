/*
 * Callback base for recording clients: subclasses must implement progress and completion, while
 * the other hooks by default do nothing, return no frame info, or allow recording to start.
 */
package com.kwai.camerasdk.mediarecorder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.camerasdk.media.FrameInfo;
import com.kwai.camerasdk.models.MediaRecorderCallbackFrameType;
import com.kwai.camerasdk.models.RecordingStats;
import com.kwai.camerasdk.video.VideoFrame;

public abstract class MediaRecorderListener {

    public abstract void onProgress(long recordedDurationMs, long pictureWidth, boolean pictureHeight, @Nullable VideoFrame bufferedFrame);

    public abstract void onFinished(int errorCode, String errorMessage, RecordingStats stats);

    public void onAudioProgress(long currentDurationMs) {
    }

    public void onCapturedLivePhoto(VideoFrame videoFrame, RecordingStats stats) {
    }

    public void onEncoderCreated(int type, int encoderType, int useHevc, @NonNull String description,
                                 @NonNull String mediaType, @NonNull String extraDescription) {
    }

    public void onSpecialFrame(MediaRecorderCallbackFrameType encounterType, VideoFrame bufferedFrame) {
    }

    public void clearSpecialFrameListener() {
    }

    /**
     * Returning null is the same answer the recorder gives native code when no listener is set.
     */
    public FrameInfo[] getVideoFrameInfo(long targetTimestampMs, VideoFrame bufferedFrame) {
        return null;
    }

    /**
     * Returning true lets recording start, as the recorder also answers when no listener is set.
     */
    public boolean shouldStartRecord(int minExpectedFps, int minPrefixFrameNumber) {
        return true;
    }

}
