// Stand-in for the camera engine's listener of one captured preview picture.
package com.kwai.camerasdk.videoCapture;

public interface CapturePreviewListener {
    void onPreviewCaptured(android.graphics.Bitmap bitmap);
}
