// Stand-in for the camera engine's callback of one captured video frame (called from native code).
package com.kwai.camerasdk.mediarecorder;

import com.kwai.camerasdk.video.VideoFrame;

public interface CaptureOneVideoFrameListener {
    void onCaptureOneVideoFrame(VideoFrame videoFrame);
}
