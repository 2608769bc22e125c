package util;

import java.util.Arrays;

/**
 * Null-safe equality and combined hash codes for equals/hashCode implementations.
 */
public final class EqualityUtil {

    private EqualityUtil() {
    }

    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static int hash(Object... values) {
        return Arrays.hashCode(values);
    }
}
