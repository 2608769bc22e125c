// Stand-in for the video editor engine's export task that starts without the engine's own queue
// (see ExportTask: the source file is written to the output as it is).
package com.kwai.video.editorsdk2;

import android.content.Context;

import androidx.annotation.Nullable;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.kwai.video.minecraft.model.EditorSdk2V2;

public class ExportTaskNoQueueing extends ExportTask {

    public ExportTaskNoQueueing(@Nullable Context context, @Nullable EditorSdk2V2.VideoEditorProject project,
            String outputPath, @Nullable EditorSdk2.ExportOptions options) {
        super(context, project, outputPath, options);
    }
}
