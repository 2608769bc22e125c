// Stand-in for the camera engine's steady-state listener: first rendered frame and steady-state
// changes of the preview.
package com.kwai.camerasdk.stats;

public interface SteadyListener {
    void onSteadyReach(long lastPts, String statsJson);

    void onFirstFrameRender(long lastPts, String statsJson);

    void onStatusChange(boolean mayStopSteadyDetected, long lastPts, String statsJson);
}
