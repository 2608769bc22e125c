// Audio recorder engine interface (outside code): records from the microphone and hands the encoded audio to an observer.
package com.kuaishou.audio.recorder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.Prioritized;

public interface IAudioRecordEngine {

    /** Format the engine hands the recorded audio out in. */
    enum RecordAudioFormat {
        PCM,
        AAC
    }

    /** What the recording is for, which sets how the audio is processed. */
    enum AudioScene {
        RecordOnly,
        Communication
    }

    /** The owner the engine was created for. */
    @NonNull
    Prioritized getHost();

    boolean isRecording();

    /** Starts recording; false when the format is not supported or there is no observer. */
    boolean startRecording(@NonNull RecordAudioFormat format, @NonNull AudioScene scene,
            @Nullable AudioRecordObserver observer);

    /** Same as {@link #startRecording}. */
    default boolean p(@NonNull RecordAudioFormat format, @NonNull AudioScene scene,
            @Nullable AudioRecordObserver observer) {
        return startRecording(format, scene, observer);
    }

    boolean stopRecording();

    void release();

    int setParameters(String parameters);

    int setMuted(boolean muted);

    void inputAudioData(byte[] data, int length, int sampleRate, int channels, long timestampMs);

    void setEarMonitorEnabled(boolean enabled);

    void setSpeakerEnabled(boolean enabled);

    void setOutputPath(String path);

    void setAudioEffect(boolean enabled, int effectType, int level);
}
