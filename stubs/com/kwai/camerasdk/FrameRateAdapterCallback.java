// Stand-in for the camera engine's native callback of the frame-rate adapter; the engine calls it from native code.
package com.kwai.camerasdk;

public interface FrameRateAdapterCallback {
}
