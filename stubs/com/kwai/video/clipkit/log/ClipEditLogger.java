// Stand-in for the clip kit's edit-log reporter (the SDK sends these logs to its stats server):
// here each log goes to the editor SDK's log as one line with its event, session and JSON body.
package com.kwai.video.clipkit.log;

import com.kwai.video.editorsdk2.logger.EditorSdkLogger;

public final class ClipEditLogger {
    private static final String TAG = "ClipEditLogger";

    private ClipEditLogger() {
    }

    /** A thumbnail manager summary (frame counts, costs, QoS) for the session. */
    public static void reportThumbnailManagerLog(int event, String sessionId, String json) {
        report("thumbnail_manager", event, sessionId, json);
    }

    /** One frame-extraction task's log (task info, status, project) at a task event. */
    public static void reportThumbnailTaskLog(int event, String sessionId, String json) {
        report("thumbnail_task", event, sessionId, json);
    }

    /** A camera video quality evaluation log at a stage event. */
    public static void reportCameraVideoEvaluateTaskLog(int event, String sessionId, CameraVideoQualityEvaluateLog log) {
        report("camera_video_evaluate", event, sessionId, log.toJson());
    }

    private static void report(String kind, int event, String sessionId, String json) {
        EditorSdkLogger.i(TAG, kind + " event=" + event + " session=" + sessionId + " " + json);
    }
}
