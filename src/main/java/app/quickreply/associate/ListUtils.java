/*
 * Builds a two-element read-only list; a null argument throws NullPointerException.
 */
package app.quickreply.associate;

import java.util.List;

public final class ListUtils {
    public static <T> List<T> listOf(T t, T t2) {
        return ImmutableListUtils.immutableListOf((T[]) new Object[]{t, t2});
    }
}
