// Stand-in for the camera engine's native-side pipeline frame-rate callback.
package com.kwai.camerasdk.stats;

public interface InternalPipelineFpsListener {
    void onPipelineFps(float inFps, float outFps, float cameraInterruptCount, float glInterruptCount);
}
