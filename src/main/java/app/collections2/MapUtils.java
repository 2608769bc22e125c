package app.collections2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

/** Map helpers. */
public final class MapUtils {

    private MapUtils() {
    }

    /** An empty map that cannot be modified. */
    public static <K, V> Map<K, V> emptyMap() {
        return Collections.emptyMap();
    }

    /**
     * A map of the given pairs in their order; a later pair with the same key wins. Values are
     * held as plain objects, the form the stat loggers take their params in.
     */
    @SafeVarargs
    public static <K> Map<K, Object> mapOf(Pair<? extends K, ?>... pairs) {
        Map<K, Object> map = new LinkedHashMap<>();
        for (Pair<? extends K, ?> pair : pairs) {
            map.put(pair.getFirst(), pair.getSecond());
        }
        return map;
    }
}
