package app.collections2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Array helpers. */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** A new mutable list with the array's elements; empty for null. */
    public static <T> List<T> toList(T[] array) {
        if (array == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(array));
    }

    /** A fixed-size list view of the array; empty for null. */
    public static <T> List<T> asList(T[] array) {
        if (array == null) {
            return Collections.emptyList();
        }
        return Arrays.asList(array);
    }
}
