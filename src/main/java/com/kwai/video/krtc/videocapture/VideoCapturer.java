package com.kwai.video.krtc.videocapture;

/**
 * A source of video frames for a call: started at a size and frame rate, changed, paused and
 * stopped by the engine.
 */
public interface VideoCapturer {

    void startCapture(int width, int height, int fps);

    void changeCaptureFormat(int width, int height, int fps);

    void stopCapture();

    void pause();

    void resume();

    void setMirrored(boolean mirrored);

    void release();
}
