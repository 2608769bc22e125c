package com.kwai.video.krtc.rtcengine.audio;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One way of recording the microphone into a file or into encoded buffers, set up from a JSON
 * config string. Results and errors go to the observer given at start.
 */
public interface KAudioRecorder {

    void parseConfig(String jsonStr);

    boolean startRecording(@NonNull KAudioRecorderConfig.RecordAudioFormat audioFormat,
            @Nullable KAudioRecordObserver observer);

    boolean stopRecording();

    boolean isRecording();

    void release();
}
