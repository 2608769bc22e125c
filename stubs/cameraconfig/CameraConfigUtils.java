// Outside code (the camera SDK's config store): holds the server camera parameter and hands out per-page configs.
package cameraconfig;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.camerasdk.config.CameraConfig;
import com.kwai.camerasdk.config.CameraServerParameter;
import com.kwai.camerasdk.models.Page;

import java.util.List;

public final class CameraConfigUtils {

    /** How the config the camera was created with compares with the one it was asked for. */
    public static final int CONFIG_INFO_SAME = 0;
    public static final int CONFIG_INFO_BOTH_DEFAULT = 1;
    public static final int CONFIG_INFO_ORIGIN_DEFAULT = 2;
    public static final int CONFIG_INFO_NEW_DEFAULT = 3;
    public static final int CONFIG_INFO_DIFFERENT = 4;

    @NonNull
    private static volatile CameraServerParameter sParameter = new CameraServerParameter();

    private CameraConfigUtils() {
    }

    @NonNull
    public static CameraServerParameter getCameraServerParameter() {
        return sParameter;
    }

    /**
     * The server config of the page (the list is indexed by page number), or the default config
     * when the server sent none for it.
     */
    @NonNull
    public static CameraConfig getCameraConfig(@Nullable Page page) {
        int index = page == null || page == Page.UNRECOGNIZED ? 0 : page.getNumber();
        CameraServerParameter parameter = sParameter;
        List<CameraConfig> configs = parameter.mConfig == null ? null : parameter.mConfig.serverParam;
        if (configs != null && index >= 0 && index < configs.size() && configs.get(index) != null) {
            return configs.get(index);
        }
        return CameraConfig.getDefaultConfig();
    }

    @NonNull
    public static CameraConfig getConfig(@Nullable Page page) {
        return getCameraConfig(page);
    }

    public static int pickInt(int value, int fallback) {
        return utils.CameraConfigUtils.pickInt(value, fallback);
    }

    public static boolean pickBoolean(boolean value, boolean fallback) {
        return utils.CameraConfigUtils.pickBoolean(value, fallback);
    }

    public static String pickString(String value, String fallback) {
        return utils.CameraConfigUtils.pickString(value, fallback);
    }

    public static float pickFloat(float value, float fallback) {
        return utils.CameraConfigUtils.pickFloat(value, fallback);
    }
}
