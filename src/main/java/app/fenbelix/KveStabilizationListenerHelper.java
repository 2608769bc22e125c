/*
 * When onCancelled is called for a stabilization HomoListener, logs the cancellation through the
 * editor SDK logger; the listener argument is not read.
 */
package app.fenbelix;

import com.kwai.video.editorsdk2.kve.EditorKveStabilizationTask;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;

/**
 * Java EditorKveStabilizationTask Listener helper object
 */
public final class KveStabilizationListenerHelper {
    public static void onCancelled(EditorKveStabilizationTask.HomoListener listener) {
        EditorSdkLogger.i("EditorKveStabilizationTask cancelled");
    }
}
