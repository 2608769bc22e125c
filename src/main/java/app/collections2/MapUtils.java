package app.collections2;

import java.util.Collections;
import java.util.Map;

/** Map helpers. */
public final class MapUtils {

    private MapUtils() {
    }

    /** An empty map that cannot be modified. */
    public static <K, V> Map<K, V> emptyMap() {
        return Collections.emptyMap();
    }
}
