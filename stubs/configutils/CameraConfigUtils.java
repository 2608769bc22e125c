// Outside code (the camera SDK's config store, common page): the config of the common camera page.
package configutils;

import androidx.annotation.NonNull;

import com.kwai.camerasdk.config.CameraConfig;
import com.kwai.camerasdk.models.Page;

public final class CameraConfigUtils {
    private CameraConfigUtils() {
    }

    @NonNull
    public static CameraConfig getCameraConfig() {
        return cameraconfig.CameraConfigUtils.getCameraConfig(Page.kCommonPage);
    }
}
