// Outside code (language runtime, shrunk name): unsigned comparison and remainder of ints and longs.
package um1;

public final class e1_2 {
    private e1_2() {
    }

    /** Compares two ints as unsigned values. */
    public static int c(int a, int b) {
        return Integer.compareUnsigned(a, b);
    }

    /** Unsigned remainder of two ints. */
    public static int e(int a, int b) {
        return Integer.remainderUnsigned(a, b);
    }

    /** Compares two longs as unsigned values. */
    public static int g(long a, long b) {
        return Long.compareUnsigned(a, b);
    }

    /** Unsigned remainder of two longs. */
    public static long i(long a, long b) {
        return Long.remainderUnsigned(a, b);
    }
}
