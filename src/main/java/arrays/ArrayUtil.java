package arrays;

import java.util.ArrayList;
import java.util.List;

/** Array helpers. */
public final class ArrayUtil {

    private ArrayUtil() {
    }

    /** A new modifiable list with the array's elements; empty for null. */
    @SafeVarargs
    public static <T> List<T> asList(T... array) {
        List<T> list = new ArrayList<>(array == null ? 0 : array.length);
        if (array != null) {
            for (T item : array) {
                list.add(item);
            }
        }
        return list;
    }
}
