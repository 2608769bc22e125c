package util;

/**
 * Merges camera config values: a field still at its "unset" value (-1 for ints, empty for strings,
 * false for booleans) takes the other config's value.
 */
public final class CameraConfigUtils {
    private CameraConfigUtils() {
    }

    public static int mergeInt(int value, int fallback) {
        return value != -1 ? value : fallback;
    }

    public static boolean mergeBoolean(boolean value, boolean fallback) {
        return value || fallback;
    }

    public static String mergeString(String value, String fallback) {
        return value != null && !value.isEmpty() ? value : fallback;
    }
}
