// Stand-in for the camera engine's capture target: a camera or a player whose next frames can be
// marked for a picture or live photo, and which reports its stats to a StatsHolder.
package capture;

import com.kwai.camerasdk.stats.StatsHolder;

public interface CaptureTarget {
    void markNextFramesToCapture(long recordStartNs, int captureCount);

    void markNextFramesToCaptureLivePhoto(long recordStartNs);

    void markResetLivePhoto();

    void setStats(StatsHolder stats);
}
