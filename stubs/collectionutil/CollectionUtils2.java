// Stand-in for the collection helper: emptiness checks and filtering.
package collectionutil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class CollectionUtils2 {

    /** A test on one element. */
    public interface Predicate<T> {
        boolean test(T t);
    }

    private CollectionUtils2() {
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static <T> List<T> filter(Collection<T> source, Predicate<? super T> predicate) {
        List<T> result = new ArrayList<>();
        if (source != null) {
            for (T t : source) {
                if (predicate.test(t)) {
                    result.add(t);
                }
            }
        }
        return result;
    }
}
