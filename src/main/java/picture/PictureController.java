package picture;

import java.util.HashMap;
import java.util.Map;

/**
 * Small shared helpers of the image and view layers: Yoga's "undefined" check, one-entry maps
 * for exported event constants, and the launch flag that image loading reads.
 */
public class PictureController {

    private static volatile boolean sLaunchOption;

    /** Yoga marks an unset dimension with NaN. */
    public static boolean isUndefined(float value) {
        return Float.isNaN(value);
    }

    public static <K, V> Map<K, V> mapOf(K key, V value) {
        Map<K, V> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static void setLaunchOption(boolean launching) {
        sLaunchOption = launching;
    }
}
