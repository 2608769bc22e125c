// Stand-in for the video editor engine's export callbacks (see ExportTask).
package com.kwai.video.editorsdk2;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

/** Hears one export: its progress (0 to 1), then exactly one of error, cancel or finish. */
public interface ExportEventListener {
    void onProgress(ExportTask task, double progress);

    void onError(ExportTask task);

    void onCancelled(ExportTask task);

    void onFinished(ExportTask task, EditorSdk2.RenderRange[] renderRanges);
}
