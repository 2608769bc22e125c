// Outside code (the camera SDK's config helpers): merges a config with its defaults.
package utils;

/**
 * Merges camera config values: a field still at its "unset" value (-1 for ints, 0 for floats, empty
 * for strings, false for booleans) takes the other config's value.
 */
public final class CameraConfigUtils {
    private CameraConfigUtils() {
    }

    public static int pickInt(int value, int fallback) {
        return value != -1 ? value : fallback;
    }

    public static float pickFloat(float value, float fallback) {
        return value != 0.0f ? value : fallback;
    }

    public static boolean pickBoolean(boolean value, boolean fallback) {
        return value || fallback;
    }

    public static String pickString(String value, String fallback) {
        return value != null && !value.isEmpty() ? value : fallback;
    }
}
