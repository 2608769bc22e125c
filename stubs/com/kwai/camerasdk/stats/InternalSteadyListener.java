// Stand-in for the camera engine's native-side steady-state callback.
package com.kwai.camerasdk.stats;

public interface InternalSteadyListener {
    void onSteadyReach(long lastPts, String statsJson);

    void onFirstFrameRender(long lastPts, String statsJson);

    void onStatusChange(boolean mayStopSteadyDetected, long lastPts, String statsJson);
}
