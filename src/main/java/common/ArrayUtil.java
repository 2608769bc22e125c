/*
 * Each check returns true for null as well as for a container with no elements.
 */
package common;

import java.util.Collection;
import java.util.Map;

/**
 * Null-safe emptiness checks for arrays and collections.
 */
public final class ArrayUtil {
    private ArrayUtil() {
    }

    public static <T> boolean isEmpty(T[] array) {
        // The null test comes first, so length is never read from a null array.
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
