// Outside code: the utility library's iterable helpers under their shrunk name; they work through Guava's Iterables.
package of;

import com.google.common.collect.Iterables;

public final class b0_2 {
    private b0_2() {
    }

    /** The last element of {@code iterable}; throws NoSuchElementException when it is empty. */
    public static <T> T g(Iterable<T> iterable) {
        return Iterables.getLast(iterable);
    }
}
