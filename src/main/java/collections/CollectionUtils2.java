package collections;

import androidx.annotation.Nullable;

/** Null-safe checks on collections, maps and arrays. */
public final class CollectionUtils2 {

    private CollectionUtils2() {
    }

    /** True for null or empty. */
    public static boolean isEmpty(@Nullable java.util.Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** True for null or empty. */
    public static boolean isEmpty(@Nullable java.util.Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /** True for null or empty. */
    public static <T> boolean isEmpty(@Nullable T[] array) {
        return array == null || array.length == 0;
    }
}
