/*
 * When onCancelled is called, logs through the editor SDK logger that an EditorKveEnhanceTask was
 * cancelled; the listener argument is not read.
 */
package app.fenbelix;

import com.kwai.video.editorsdk2.kve.EditorKveEnhanceTask;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;

/**
 * Java EditorKveEnhanceTask Listener helper object
 */
public final class KveEnhanceListenerHelper {
    public static void onCancelled(EditorKveEnhanceTask.Listener listener) {
        EditorSdkLogger.i("EditorKveEnhanceTask cancelled");
    }
}
