/*
 * Defines immutable time values as an abstract base whose only contract is getNanos, plus final
 * nested subclasses. Each subclass stores a nanosecond value, and some also store a count and an
 * index, in public final fields set once by the constructor. Callers can treat any subclass alike
 * through getNanos and reach the extra fields by casting to the concrete type. No constructor
 * checks its arguments, so negative or zero values are stored as given.
 */
package app.holder2;

public abstract class TimeMark {

    public TimeMark() {
    }

    /**
     * Each subclass returns one stored long here and computes nothing, so the result is exactly a
     * value that was passed to its constructor.
     */
    public abstract long getNanos();


    public static final class Elapsed extends TimeMark {
        public final long nanos;

        public Elapsed(long nanos) {
            super();
            this.nanos = nanos;
        }

        @Override
        public long getNanos() {
            return nanos;
        }
    }

    /**
     * Stores both ends of a span, but getNanos reports only startNanos. A caller that needs the
     * length must read both fields and subtract: start 1000 and end 1500 give 500.
     */
    public static final class Interval extends TimeMark {
        public final long startNanos;
        public final long endNanos;

        public Interval(long startNanos, long endNanos) {
            super();
            this.startNanos = startNanos;
            this.endNanos = endNanos;
        }

        @Override
        public long getNanos() {
            return startNanos;
        }
    }

    /**
     * Holds nanos, count and index. The index is not checked against the count, so an index of 5
     * with a count of 3 is accepted.
     */
    public static final class Frame extends TimeMark {
        public final long nanos;
        public final int count;
        public final int index;

        public Frame(long nanos, int count, int index) {
            super();
            this.nanos = nanos;
            this.count = count;
            this.index = index;
        }

        @Override
        public long getNanos() {
            return nanos;
        }
    }

    /**
     * Same fields as Frame, but count is also exposed through getCount, which returns the field
     * unchanged.
     */
    public static final class Slot extends TimeMark {
        public final long nanos;
        public final int count;
        public final int index;

        public Slot(long nanos, int count, int index) {
            super();
            this.nanos = nanos;
            this.count = count;
            this.index = index;
        }

        @Override
        public long getNanos() {
            return nanos;
        }

        public final int getCount() {
            return count;
        }
    }

    /**
     * Holds nanos and a count. Beat has the same shape, and in both types the count can be read
     * only through the public field.
     */
    public static final class Tick extends TimeMark {
        public final long nanos;
        public final int count;

        public Tick(long nanos, int count) {
            super();
            this.nanos = nanos;
            this.count = count;
        }

        @Override
        public long getNanos() {
            return nanos;
        }
    }

    /**
     * Carries only nanos, like Stamp, Moment, Instant, Timestamp2, Delay, Offset and Deadline.
     * These types differ in nothing but their class, so an instanceof check is the only way to
     * tell them apart.
     */
    public static final class Pulse extends TimeMark {
        public final long nanos;

        public Pulse(long nanos) {
            super();
            this.nanos = nanos;
        }

        @Override
        public long getNanos() {
            return nanos;
        }
    }

    public static final class Beat extends TimeMark {
        public final long nanos;
        public final int count;

        public Beat(long nanos, int count) {
            super();
            this.nanos = nanos;
            this.count = count;
        }

        @Override
        public long getNanos() {
            return nanos;
        }
    }

    public static final class Stamp extends TimeMark {
        public final long nanos;

        public Stamp(long nanos) {
            super();
            this.nanos = nanos;
        }

        @Override
        public long getNanos() {
            return nanos;
        }
    }

    /**
     * Mirrors Slot: nanos, count and index, with getCount returning count.
     */
    public static final class Cycle extends TimeMark {
        public final long nanos;
        public final int count;
        public final int index;

        public Cycle(long nanos, int count, int index) {
            super();
            this.nanos = nanos;
            this.count = count;
            this.index = index;
        }

        @Override
        public long getNanos() {
            return nanos;
        }

        public final int getCount() {
            return count;
        }
    }

    public static final class Moment extends TimeMark {
        public final long nanos;

        public Moment(long nanos) {
            super();
            this.nanos = nanos;
        }

        @Override
        public long getNanos() {
            return nanos;
        }
    }

    public static final class Instant extends TimeMark {
        public final long nanos;

        public Instant(long nanos) {
            super();
            this.nanos = nanos;
        }

        @Override
        public long getNanos() {
            return nanos;
        }
    }

    /**
     * Like Frame, Batch exposes count and index only as fields, with no getCount accessor.
     */
    public static final class Batch extends TimeMark {
        public final long nanos;
        public final int count;
        public final int index;

        public Batch(long nanos, int count, int index) {
            super();
            this.nanos = nanos;
            this.count = count;
            this.index = index;
        }

        @Override
        public long getNanos() {
            return nanos;
        }
    }

    public static final class Timestamp2 extends TimeMark {
        public final long nanos;

        public Timestamp2(long nanos) {
            super();
            this.nanos = nanos;
        }

        @Override
        public long getNanos() {
            return nanos;
        }
    }

    public static final class Delay extends TimeMark {
        public final long nanos;

        public Delay(long nanos) {
            super();
            this.nanos = nanos;
        }

        @Override
        public long getNanos() {
            return nanos;
        }
    }

    public static final class Offset extends TimeMark {
        public final long nanos;

        public Offset(long nanos) {
            super();
            this.nanos = nanos;
        }

        @Override
        public long getNanos() {
            return nanos;
        }
    }

    public static final class Deadline extends TimeMark {
        public final long nanos;

        public Deadline(long nanos) {
            super();
            this.nanos = nanos;
        }

        @Override
        public long getNanos() {
            return nanos;
        }
    }
}
