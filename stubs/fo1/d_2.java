// Outside code: the standard library's duration arithmetic under its shrunk name, on durations held
// as a long count of nanoseconds (see f_2).
package fo1;

public final class d_2 {
    private static final long NANOS_PER_SECOND = 1_000_000_000L;

    private d_2() {
    }

    /** The whole seconds of the duration, rounded toward zero. */
    public static long S(long duration) {
        return duration / NANOS_PER_SECOND;
    }

    /** The nanoseconds left over after the whole seconds (negative for a negative duration). */
    public static int W(long duration) {
        return (int) (duration % NANOS_PER_SECOND);
    }

    /** The sum of two durations, saturated at the long range. */
    public static long k0(long first, long second) {
        long sum = first + second;
        if (((first ^ sum) & (second ^ sum)) < 0) {
            return first < 0 ? Long.MIN_VALUE : Long.MAX_VALUE;
        }
        return sum;
    }
}
