/*
 * Copies an array into a read-only list, rejecting null elements.
 */
package app.quickreply.associate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ImmutableListUtils {
    public static <T> List<T> immutableListOf(T[] arr) {
        ArrayList arrayList = new ArrayList(arr.length);
        for (T t : arr) {
            // The first null element throws NullPointerException, so no list is returned.
            arrayList.add(Objects.requireNonNull(t));
        }
        return Collections.unmodifiableList(arrayList);
    }
}
