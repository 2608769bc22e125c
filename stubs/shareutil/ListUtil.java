// Share kit's list helper.
package shareutil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ListUtil {
    private ListUtil() {
    }

    /** A new, modifiable list holding the array's items. */
    @SafeVarargs
    public static <T> List<T> toArrayList(T... items) {
        return items == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(items));
    }
}
