/*
 * When onCancelled is called, logs through the editor SDK logger that an EditorKveAnalyzeTask was
 * cancelled; the listener argument is not read.
 */
package app.fenbelix;

import com.kwai.video.editorsdk2.kve.EditorKveAnalyzeTask;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;

/**
 * Java EditorKveAnalyzeTask Listener helper object
 */
public final class KveAnalyzeListenerHelper {
    public static void onCancelled(EditorKveAnalyzeTask.Listener listener) {
        EditorSdkLogger.i("EditorKveAnalyzeTask cancelled");
    }
}
