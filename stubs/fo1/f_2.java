// Outside code: the standard library's duration builders under their shrunk name. A duration is
// held as a long count of nanoseconds, saturated at the long range.
package fo1;

import java.util.concurrent.TimeUnit;

import kotlin.time.DurationUnit;

public final class f_2 {
    private f_2() {
    }

    /** The duration of {@code value} units. */
    public static long n0(long value, DurationUnit unit) {
        return TimeUnit.valueOf(unit.name()).toNanos(value);
    }

    /** The duration of {@code value} units. */
    public static long m0(int value, DurationUnit unit) {
        return n0((long) value, unit);
    }
}
