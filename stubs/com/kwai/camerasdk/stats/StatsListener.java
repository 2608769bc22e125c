// Stand-in for the camera engine's stats listener: session, preview, pipeline and debug reports.
package com.kwai.camerasdk.stats;

import com.kwai.camerasdk.models.PreviewStats;
import com.kwai.camerasdk.models.SessionStats;

public interface StatsListener {
    void onSessionSegmentStats(SessionStats stats);

    void onDebugInfo(String info);

    void OnPipelineInfo(String info);

    void onReportJsonStats(String info);

    void onPreviewStats(PreviewStats stats);
}
