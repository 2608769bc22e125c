// Stand-in for the camera engine's camera controller factory. The engine opens the device camera
// through Camera1/Camera2 sessions; here there is no camera device, so the factory builds a
// DevicelessCameraController that keeps the requested config and reports its state changes.
package cameracontrol;

import android.content.Context;

import com.kwai.camerasdk.models.DaenerysCaptureConfig;
import com.kwai.camerasdk.videoCapture.CameraController;

public final class CameraControllerFactory {
    private CameraControllerFactory() {
    }

    public static CameraController create(Context context, DaenerysCaptureConfig config,
            CameraController.CameraStateListener listener) {
        return new DevicelessCameraController(context, config, listener);
    }
}
