/*
 * Single entry point that builds a VideoQualityEvaluateTaskImpl, passing on the IOException its
 * constructor throws when any argument is null.
 */
package com.kwai.video.editorsdk2.videoevaluate;

import android.content.Context;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.kwai.video.minecraft.model.EditorSdk2V2;

import java.io.IOException;

public final class VideoQualityEvaluateTaskFactory {

    public static VideoQualityEvaluateTaskImpl create(Context context, EditorSdk2V2.VideoEditorProject ws, String tempPath,
                                          EditorSdk2.VideoEvaluateTaskOptions options) throws IOException {
        return new VideoQualityEvaluateTaskImpl(context, ws, tempPath, options);
    }
}
