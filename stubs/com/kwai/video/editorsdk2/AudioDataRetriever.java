// Stand-in for the video editor engine's audio data retriever contract: PCM of a media file in
// units, with progress, finish, cancel and error events.
package com.kwai.video.editorsdk2;

import java.nio.ByteBuffer;

public interface AudioDataRetriever {

    /** One unit of decoded audio. */
    interface AudioUnitInfo {
        ByteBuffer getPcmData();

        double getTimestampSec();

        int getAverageAmplitude();
    }

    interface EventListener {
        void onProgress(AudioUnitInfo unitInfo, float percent);

        void onFinish();

        void onCancel();

        void onError(AudioDataRetrieverException e);
    }

    /** A retrieval failure with the engine's error code. */
    class AudioDataRetrieverException extends Exception {
        public final int errorCode;

        public AudioDataRetrieverException(String message, int errorCode) {
            super(message);
            this.errorCode = errorCode;
        }
    }

    void setEventListener(EventListener listener);

    void start(int unitBytes);

    void seek(double startTimeSec);

    void cancel();

    int getSampleRate();

    int getChannels();

    double getDuration();

    void cleanUp();
}
