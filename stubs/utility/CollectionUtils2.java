// Collection helpers of the app framework (outside code): null-safe emptiness checks.
package utility;

import java.util.Collection;
import java.util.Map;

/** Null-safe checks on collections and maps. */
public final class CollectionUtils2 {
    private CollectionUtils2() {}

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static boolean isEmpty(Object[] a) {
        return a == null || a.length == 0;
    }
}
