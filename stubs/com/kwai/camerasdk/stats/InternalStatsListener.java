// Stand-in for the camera engine's native-side stats callback (raw protobuf bytes and JSON).
package com.kwai.camerasdk.stats;

public interface InternalStatsListener {
    void onReportError(int errorCode, int specificCode, String message);

    void onSessionStats(byte[] rawStats);

    void onDebugInfo(String info);

    void OnPipelineInfo(String info);

    void onReportJsonStats(String statsJsonStr);

    void onPreviewStats(byte[] rawStats);

    void onReportLiveJsonStats(String statsJsonStr);
}
