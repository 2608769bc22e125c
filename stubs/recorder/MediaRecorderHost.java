// Stand-in for the camera engine's main media recorder: the native recorder of a pipeline with the
// pipeline's config, which also tells a states callback when recording starts, stops or fails to
// start.
package recorder;

import androidx.annotation.Nullable;

import com.kwai.camerasdk.mediarecorder.MediaRecorderImpl;
import com.kwai.camerasdk.mediarecorder.MediaRecorderListener;
import com.kwai.camerasdk.models.DaenerysConfig;

public class MediaRecorderHost extends MediaRecorderImpl {
    public final DaenerysConfig config;
    @Nullable
    public volatile Callback statesCallback;

    public MediaRecorderHost(long nativeRecorder, DaenerysConfig config) {
        super(nativeRecorder);
        this.config = config;
    }

    public void setStatesCallback(@Nullable Callback callback) {
        this.statesCallback = callback;
    }

    @Override
    public boolean startRecordingWithConfig(RecordConfig config, MediaRecorderListener listener) {
        boolean started = super.startRecordingWithConfig(config, listener);
        Callback callback = statesCallback;
        if (callback != null) {
            if (started) {
                callback.onRecordingChanged(true);
            } else {
                callback.onRecordingError("start recording failed: " + config.getOutputPath());
            }
        }
        return started;
    }

    @Override
    public void stopRecording(boolean disableEncodingOfBufferedFrames) {
        super.stopRecording(disableEncodingOfBufferedFrames);
        Callback callback = statesCallback;
        if (callback != null) {
            callback.onRecordingChanged(false);
        }
    }

    /** Told about recording errors and start/stop of recording. */
    public interface Callback {
        void onRecordingError(String errorMessage);

        void onRecordingChanged(boolean isStarted);
    }
}
