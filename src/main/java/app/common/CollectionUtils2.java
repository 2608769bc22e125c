/*
 * Null-safe emptiness checks for collections, maps and arrays, where null counts as empty; the
 * overload is picked by the argument's static type.
 */
package app.common;

import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.Map;

/** Null-safe emptiness checks. */
public final class CollectionUtils2 {

    private CollectionUtils2() {
    }

    public static boolean isEmpty(@Nullable Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(@Nullable Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /**
     * Only the length is checked, so an array holding just nulls, such as new String[1], is not
     * empty.
     */
    public static <T> boolean isEmpty(@Nullable T[] array) {
        return array == null || array.length == 0;
    }
}
