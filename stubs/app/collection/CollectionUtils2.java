// Stand-in for the shared collection helpers: null-safe emptiness checks.
package app.collection;

import java.util.Collection;
import java.util.Map;

public final class CollectionUtils2 {

    private CollectionUtils2() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
