// Stand-in for the shared object helpers: null-safe equality and combined hash codes.
package objects;

import java.util.Arrays;

public final class ObjectUtil {

    private ObjectUtil() {
    }

    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static int hash(Object... values) {
        return Arrays.hashCode(values);
    }
}
