// Stand-in for the camera engine's media recorder interface: video and audio recording, preview
// capture and live photos of one pipeline recorder.
package recorder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.camerasdk.mediarecorder.MediaRecorderListener;
import com.kwai.camerasdk.mediarecorder.RecordingStatesListener;
import com.kwai.camerasdk.models.CaptureImageMode;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.videoCapture.CapturePreviewListener;

public interface MediaRecorderStates {
    void setStatesListener(RecordingStatesListener listener);

    boolean startRecording(String outputPath, boolean enableQuality, float speed,
            int hevcRecordingEnabled, boolean zeroBFramesModeEnabled, MediaRecorderListener listener);

    boolean startRecordingWithConfig(RecordConfig config, MediaRecorderListener listener);

    boolean startRecordingAudio(String outputPath, float speed, @Nullable MediaRecorderListener listener);

    void captureLivePhotoImage(String mp4FilePath, int waitTimeBeforeStart, int recordingDurationMs,
            long waitTimeAfterFinished);

    boolean capturePreview(@NonNull CapturePreviewListener previewListener, int width, int height,
            DisplayLayout viewLayout, CaptureImageMode captureImageMode);

    void stopRecording(boolean disableEncodingOfBufferedFrames);

    boolean getIsRecording();

    void updateSpeed(float speed);

    void prepareIfNeeded();

    void destroyEncoderIfPrepared();

    void setTargetFps(int targetFps);

    void setEnableMockSoftwareEnc(boolean enableEncTypeMock, boolean mockEnableSoftwareEnc);
}
