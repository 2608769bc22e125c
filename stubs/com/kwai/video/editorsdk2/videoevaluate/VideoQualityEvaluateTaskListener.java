// Stand-in for the video editor engine's listener of a video quality evaluation task.
package com.kwai.video.editorsdk2.videoevaluate;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

public interface VideoQualityEvaluateTaskListener {
    void onSuccess(VideoQualityEvaluateTask task);

    void onCancel(VideoQualityEvaluateTask task);

    void onError(VideoQualityEvaluateTask task, EditorSdk2.EditorSdkError error);
}
