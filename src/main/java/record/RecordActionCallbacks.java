package record;

import android.content.Intent;
import android.view.View;

import com.kwai.camerasdk.models.RecordingStats;

/**
 * Controller of the recording screen that reads the starting intent in {@link #parseIntent} and
 * finds its views in {@link #bindView}. Every event does nothing unless overridden.
 */
public interface RecordActionCallbacks extends app.record.RecordActionCallbacks {

    default void parseIntent(Intent intent) {
    }

    default void bindView(View root) {
    }

    default void init(Intent intent) {
        parseIntent(intent);
    }

    default void onViewCreated(View root) {
        bindView(root);
    }

    default void onResume() {
    }

    default void onCameraOpened() {
    }

    default void onStartRecord() {
    }

    default void onStopRecord(int state, String message, RecordingStats stats) {
    }

    default void onProgressUpdate(long progress) {
    }

    default void onDestroyView() {
    }

    default void onDestroy() {
    }
}
