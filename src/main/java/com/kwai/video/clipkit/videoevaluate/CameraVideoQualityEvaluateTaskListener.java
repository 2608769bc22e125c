package com.kwai.video.clipkit.videoevaluate;

import com.kwai.video.clipkit.ClipExportException;

import java.util.ArrayList;
import java.util.Map;

/**
 * Told on the main thread how each stage of a camera video quality evaluation goes. On upload
 * success requestInfo and dumpFrameInfo carry the tokens and the dumped frames by node; for other
 * stages they are null.
 */
public interface CameraVideoQualityEvaluateTaskListener {
    void onProgress(CameraTaskType taskType, double progress);

    void onSuccess(CameraTaskType taskType, int frameCount,
                   CameraVideoQualityEvaluateTaskHandler.VideoQualityEvaluateRequestInfo requestInfo,
                   Map<String, ArrayList<CameraVideoQualityEvaluateTaskHandler.DumpFrameInfo>> dumpFrameInfo);

    void onError(CameraTaskType taskType, ClipExportException cause);

    void onStop(CameraTaskType taskType);
}
