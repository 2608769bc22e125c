// Stand-in for the camera engine's debug listener: stats and recording events of the pipeline, and
// the debug info it shows.
package debug;

import com.kwai.camerasdk.models.SessionStats;

import debuginfo.DebugInfoProvider;

public interface DaenerysDebugListener extends DebugInfoProvider {
    void onReportJsonStats(String info);

    void onDebugInfo(String info);

    void onSessionSegmentStats(SessionStats stats);

    void onPipelineInfo(String info);

    void onRecordingError(String errorMessage);

    void onRecordingChanged(boolean isStarted);
}
