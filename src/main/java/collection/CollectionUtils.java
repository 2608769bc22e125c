package collection;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Null-safe checks on collections, maps and arrays. */
public final class CollectionUtils {

    private CollectionUtils() {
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

    /** A modifiable list of the given items, in order. */
    @SafeVarargs
    public static <T> List<T> asList(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
