// Face-verify SDK (outside code): checks that the device can run a verify session (OS version and a front camera).
package com.veldavan.face.utils;

import android.hardware.Camera;
import android.os.Build;

public final class EnvCheck {
    private EnvCheck() {
    }

    public enum EnvErrorType {
        ENV_SUCCESS, ENV_ERROR_LOW_OS, ENV_ERROR_NO_FRONT_CAMERA, ENV_ERROR_INVALID
    }

    /** The minimum OS the SDK runs on (Android 5.0). */
    public static final int MIN_SDK = 21;

    public static EnvErrorType check() {
        if (Build.VERSION.SDK_INT < MIN_SDK) {
            return EnvErrorType.ENV_ERROR_LOW_OS;
        }
        return hasFrontCamera() ? EnvErrorType.ENV_SUCCESS : EnvErrorType.ENV_ERROR_NO_FRONT_CAMERA;
    }

    @SuppressWarnings("deprecation")
    public static boolean hasFrontCamera() {
        try {
            int count = Camera.getNumberOfCameras();
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < count; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    return true;
                }
            }
        } catch (RuntimeException e) {
            return false;
        }
        return false;
    }
}
