package app.collections2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Small list factories.
 */
public final class ListUtils {

    private ListUtils() {
    }

    /** An unmodifiable list of the given elements, in order. */
    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        return Collections.unmodifiableList(new ArrayList<>(Arrays.asList(elements)));
    }

    public static <T> List<T> emptyList() {
        return Collections.emptyList();
    }
}
