// Relocated Kotlin ranges helpers (coerceAtLeast / coerceAtMost) under their short library names.
package yn1;

public final class u {
    private u() {
    }

    /** coerceAtLeast: the value, raised to the minimum if below it. */
    public static int u(int value, int minimum) {
        return Math.max(value, minimum);
    }

    /** coerceAtLeast for longs. */
    public static long v(long value, long minimum) {
        return Math.max(value, minimum);
    }

    /** coerceAtMost: the value, lowered to the maximum if above it. */
    public static int B(int value, int maximum) {
        return Math.min(value, maximum);
    }
}
