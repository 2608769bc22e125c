// The recording screen's controller callbacks: RecordFragment passes each of its lifecycle, camera
// and recording events to every controller it holds.
package app.record;

import android.content.Intent;
import android.view.View;

import com.kwai.camerasdk.models.RecordingStats;

public interface RecordActionCallbacks {
    void init(Intent intent);

    void onViewCreated(View root);

    void onCameraOpened();

    void onStartRecord();

    void onStopRecord(int state, String message, RecordingStats stats);

    void onProgressUpdate(long progress);

    void onDestroyView();

    void onDestroy();
}
