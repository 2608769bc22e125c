package org.wysaid.nativePort;

/**
 * An audio player the image-effect engine drives: several audio files, each played under a key,
 * mixed into one output.
 */
public interface CGEAudioPlayerInterface {

    /** Receives every mixed PCM block before it is played, with its time in seconds. */
    interface PcmCallbackListener {
        void onPcmCallback(byte[] pcmData, double timeSec);
    }

    void destroy();

    double getCurrentPosition(String identifier);

    double getDuration(String identifier);

    boolean isPlaying(String identifier);

    boolean pause(String identifier);

    void pauseAll();

    boolean play(String identifier, CGEAudioPlayerConfig playerConfig);

    void prepare(CGEAudioPlayerConfig playerConfig);

    void release(String identifier);

    void releaseAll();

    boolean resume(String identifier);

    void resumeAll();

    void seekTo(String identifier, float timestamp);

    void setMaxCacheCount(int maxCount);

    void setMute(boolean muted);

    void setPcmCallbackListener(PcmCallbackListener pcmCallbackListener);
}
