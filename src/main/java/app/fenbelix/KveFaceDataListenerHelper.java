/*
 * When onCancelled is called for a face data detector listener, writes a cancellation line through
 * the editor SDK logger; the listener is not read.
 */
package app.fenbelix;

import com.kwai.video.editorsdk2.kve.EditorKveFaceDataDetector;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;

/**
 * Java EditorKveFaceDataDetector Listener helper object
 */
public final class KveFaceDataListenerHelper {
    public static void onCancelled(EditorKveFaceDataDetector.Listener listener) {
        EditorSdkLogger.i("EditorKveAnalyzeTask cancelled");
    }
}
