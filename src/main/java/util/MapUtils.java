package util;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Small map builders for event reports.
 */
public final class MapUtils {

    private MapUtils() {
    }

    /** A map with the one entry. */
    public static Map<String, Object> of(String key, Object value) {
        return Collections.singletonMap(key, value);
    }

    /** Pairs keys[i] with values[i]; extra keys or values are ignored. */
    public static <T> Map<String, T> toMap(String[] keys, T[] values) {
        Map<String, T> map = new LinkedHashMap<>();
        int count = Math.min(keys.length, values.length);
        for (int i = 0; i < count; i++) {
            map.put(keys[i], values[i]);
        }
        return map;
    }
}
