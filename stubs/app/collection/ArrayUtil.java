// Stand-in for the shared array helpers: null-safe emptiness checks.
package app.collection;

import java.util.Collection;

public final class ArrayUtil {

    private ArrayUtil() {
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
