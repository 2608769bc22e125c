// Stand-in for the camera engine's preview-capture listener that also receives the attributes of
// the captured frame.
package preview;

import com.kwai.camerasdk.models.VideoFrameAttributes;
import com.kwai.camerasdk.videoCapture.CapturePreviewListener;

public interface PreviewCaptureListener extends CapturePreviewListener {
    void onFrameAttributes(VideoFrameAttributes attributes);
}
