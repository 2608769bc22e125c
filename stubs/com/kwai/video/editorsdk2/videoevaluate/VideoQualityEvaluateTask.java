// Stand-in for the video editor engine's video quality evaluation task contract.
package com.kwai.video.editorsdk2.videoevaluate;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

public interface VideoQualityEvaluateTask {
    void setVideoQualityEvaluateTaskListener(VideoQualityEvaluateTaskListener listener);

    void start();

    void cancel();

    void release();

    VideoQualityEvaluateTaskStats getStats();

    EditorSdk2.EditorSdkError getError();
}
