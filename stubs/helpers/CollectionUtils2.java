// Stand-in for the shared collection helpers: null-safe emptiness checks.
package helpers;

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
}
