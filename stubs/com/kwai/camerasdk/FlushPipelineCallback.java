// Stand-in for the camera engine's native callback of pipeline flushes; the engine calls it from native code.
package com.kwai.camerasdk;

public interface FlushPipelineCallback {
}
