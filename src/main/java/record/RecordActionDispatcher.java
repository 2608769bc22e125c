package record;

import android.util.Log;

import com.kwai.camerasdk.models.RecordingStats;

/**
 * Default handling of recording events for controllers that have nothing of their own to do for
 * them: the event is only written to the debug log.
 */
public final class RecordActionDispatcher {

    private static final String TAG = "RecordAction";

    private RecordActionDispatcher() {
    }

    private static void log(Object controller, String event) {
        Log.d(TAG, controller.getClass().getSimpleName() + " " + event);
    }

    public static void onResume(RecordActionCallbacks controller) {
        log(controller, "resume");
    }

    public static void onCameraOpened(RecordActionCallbacks controller) {
        log(controller, "camera opened");
    }

    public static void onStartRecord(RecordActionCallbacks controller) {
        log(controller, "record started");
    }

    public static void onStopRecord(RecordActionCallbacks controller, int state, String message, RecordingStats stats) {
        log(controller, "record stopped: " + state + " " + message);
    }

    public static void onProgressUpdate(RecordActionCallbacks controller, long progress) {
        log(controller, "progress " + progress);
    }

    public static void onDestroy(RecordActionCallbacks controller) {
        log(controller, "destroy");
    }
}
