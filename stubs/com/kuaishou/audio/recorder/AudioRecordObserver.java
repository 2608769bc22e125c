// Audio recorder callback (outside code): audio data and state of a recording; every hook is optional.
package com.kuaishou.audio.recorder;

import java.nio.ByteBuffer;

/** Receives what an audio recording produces. All hooks do nothing unless overridden. */
public interface AudioRecordObserver {
    default void onAudioPreEncode(ByteBuffer data, int sampleRate, int channelCount) {
    }

    default void onAudioEncoded(ByteBuffer data, int sampleRate) {
    }

    default void onAudioRecordFinished(int duration) {
    }

    /** The recording stopped after duration ms; info is the engine's note on how it ended. */
    default void a(int duration, String info) {
    }

    /** The same report under the name the engine's recorders call it by. */
    default void onAudioRecordFinishedWithQos(int duration, String info) {
        a(duration, info);
    }

    default void onAudioRecordError(int errCode) {
    }

    default void onLogCallback(String log) {
    }
}
