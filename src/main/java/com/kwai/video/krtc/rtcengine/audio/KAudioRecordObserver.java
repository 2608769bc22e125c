package com.kwai.video.krtc.rtcengine.audio;

import java.nio.ByteBuffer;

/** Told what an audio recording produces: raw and encoded buffers, its end and its errors. */
public interface KAudioRecordObserver {

    void onLogCallback(String log);

    void onAudioRecordError(int errorCode);

    void onAudioRecordFinished(long durationMs);

    void onAudioRecordFinishedWithQos(long durationMs, String qos);

    void onAudioRecordFinishedWithQosAndPath(long durationMs, String qos, String filePath, Boolean success);

    /** Raw PCM before encoding, with its sample rate and channel count. */
    void onAudioPreEncode(ByteBuffer buffer, int sampleRate, int channelCount);

    /** One encoded (AAC) buffer and the average amplitude it had. */
    void onAudioEncoded(ByteBuffer buffer, int averageAmplitude);
}
