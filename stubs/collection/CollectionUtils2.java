// Stand-in for the shared collection helper library: null-safe emptiness checks and list helpers.
package collection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Null-safe collection checks and small list helpers.
 */
public final class CollectionUtils2 {
    private CollectionUtils2() {
    }

    public static boolean isEmpty(@Nullable Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(@Nullable Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static <T> boolean isEmpty(@Nullable T[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isMapEmpty(@Nullable Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /** A new mutable list holding the items. */
    @SafeVarargs
    @NonNull
    public static <T> List<T> asList(@Nullable T... items) {
        List<T> list = new ArrayList<>();
        if (items != null) {
            Collections.addAll(list, items);
        }
        return list;
    }

    /** A new mutable list holding the collection's items. */
    @NonNull
    public static <T> List<T> asList(@Nullable Collection<T> items) {
        return items == null ? new ArrayList<>() : new ArrayList<>(items);
    }

    /** Keeps, in place, only the items the predicate accepts; returns the same collection. */
    public static <T, C extends Collection<T>> C filter(@Nullable C collection, @NonNull Predicate<T> keep) {
        if (collection != null) {
            collection.removeIf(item -> !keep.test(item));
        }
        return collection;
    }

    /** Each item mapped in order, into a new list; a null collection gives an empty list. */
    public static <T, R> List<R> map(@Nullable Collection<T> collection, @NonNull Function<? super T, ? extends R> mapper) {
        List<R> result = new ArrayList<>();
        if (collection != null) {
            for (T item : collection) {
                result.add(mapper.apply(item));
            }
        }
        return result;
    }
}
