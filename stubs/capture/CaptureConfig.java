// Stand-in for the camera engine's capture-image request: the picture size and display layout of
// one capture, plus its options (several images, frame offset, flash, capture mode, source).
package capture;

import com.kwai.camerasdk.models.CaptureImageMode;
import com.kwai.camerasdk.models.DisplayLayout;

public class CaptureConfig {
    public final int previewWidth;
    public final int previewHeight;
    public final DisplayLayout previewRotation;
    public boolean requireMultiImages = false;
    public int frameOffset = 0;
    public boolean flashDisabled = false;
    public int captureFrom = 0;
    public CaptureImageMode captureImageMode = CaptureImageMode.kCaptureSpecificFrame;

    public CaptureConfig(int previewWidth, int previewHeight, DisplayLayout previewRotation) {
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
        this.previewRotation = previewRotation;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public DisplayLayout getPreviewRotation() {
        return previewRotation;
    }

    public int getCaptureFrom() {
        return captureFrom;
    }

    public boolean isFlashDisabled() {
        return flashDisabled;
    }

    public CaptureImageMode getCaptureImageMode() {
        return captureImageMode;
    }
}
