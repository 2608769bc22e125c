// Stand-in for the camera engine's pipeline frame-rate listener.
package com.kwai.camerasdk.stats;

public interface PipelineFpsListener {
    void onPipelineFps(float inFps, float outFps, float cameraInterruptCount, float glInterruptCount);
}
