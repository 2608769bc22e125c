// Outside code (language runtime, shrunk name): unsigned remainder of ints and longs (the runtime's own remainder functions carry names Java cannot call).
package um1;

public final class e1_2 {
    private e1_2() {
    }

    /** Unsigned remainder of two ints. */
    public static int e(int a, int b) {
        return Integer.remainderUnsigned(a, b);
    }

    /** Unsigned remainder of two longs. */
    public static long i(long a, long b) {
        return Long.remainderUnsigned(a, b);
    }
}
