// Stand-in for the null-safe equality helper.
package equality;

import java.util.Objects;

public final class EqualityUtils {

    private EqualityUtils() {
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** Hash of the values together, consistent with {@link #equal(Object, Object)} per value. */
    public static int hash(Object... values) {
        return java.util.Arrays.hashCode(values);
    }
}
