// Stand-in for the camera engine's audio sample: PCM bytes with their format and timestamp.
package com.kwai.camerasdk.audio;

import androidx.annotation.Nullable;

import com.kwai.camerasdk.media.MediaData;

import java.nio.ByteBuffer;

public class AudioFrame extends MediaData {

    @Nullable
    public ByteBuffer data;
    public int sampleRate;
    public int channels;
    public int bytesPerSample = 2;
    /** Presentation time in milliseconds. */
    public long timestamp;

    public AudioFrame() {
    }

    public AudioFrame(@Nullable ByteBuffer data, int sampleRate, int channels, long timestamp) {
        this.data = data;
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.timestamp = timestamp;
    }

    @Override
    public int mediaType() {
        return MEDIA_TYPE_AUDIO;
    }

    /** Number of samples per channel in the buffer. */
    public int sampleCount() {
        if (data == null || channels <= 0 || bytesPerSample <= 0) {
            return 0;
        }
        return data.remaining() / (channels * bytesPerSample);
    }
}
