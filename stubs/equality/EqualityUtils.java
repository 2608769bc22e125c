// Stand-in for the null-safe equality helper.
package equality;

import java.util.Objects;

public final class EqualityUtils {

    private EqualityUtils() {
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
