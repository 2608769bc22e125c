package action;

import android.content.Intent;
import android.view.View;

import com.kwai.camerasdk.models.RecordingStats;

/**
 * Controller of the recording screen. The screen's calls (init, onStartRecord, onStopRecord) are
 * passed on to the controller-side names (onCreate, onRecordStarted, onRecordStopped); every
 * event does nothing unless the controller overrides it.
 */
public interface RecordActionCallbacks extends app.record.RecordActionCallbacks {

    default void onCreate(Intent intent) {
    }

    default void onViewCreated(View root) {
    }

    default void onCameraOpened() {
    }

    /** Puts the controller's views back to the idle (not recording) state. */
    default void reset() {
    }

    default void onRecordStarted() {
    }

    default void onRecordStopped(int state, String path, RecordingStats stats) {
    }

    default void onProgressUpdate(long progress) {
    }

    default void onDestroyView() {
    }

    default void onDestroy() {
    }

    default void init(Intent intent) {
        onCreate(intent);
    }

    default void onStartRecord() {
        onRecordStarted();
    }

    default void onStopRecord(int state, String message, RecordingStats stats) {
        onRecordStopped(state, message, stats);
    }
}
