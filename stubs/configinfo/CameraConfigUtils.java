// Outside code (the camera SDK's config comparison codes): how a created camera config compares with the requested one.
package configinfo;

public final class CameraConfigUtils {
    public static final int CONFIG_EQUAL = cameraconfig.CameraConfigUtils.CONFIG_INFO_SAME;
    public static final int BOTH_DEFAULT = cameraconfig.CameraConfigUtils.CONFIG_INFO_BOTH_DEFAULT;
    public static final int ORIGIN_DEFAULT = cameraconfig.CameraConfigUtils.CONFIG_INFO_ORIGIN_DEFAULT;
    public static final int CREATED_DEFAULT = cameraconfig.CameraConfigUtils.CONFIG_INFO_NEW_DEFAULT;
    public static final int CONFIG_MISMATCH = cameraconfig.CameraConfigUtils.CONFIG_INFO_DIFFERENT;

    private CameraConfigUtils() {
    }
}
