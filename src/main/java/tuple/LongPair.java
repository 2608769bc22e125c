/*
 * Immutable pair of two long values with value-based equality, a hash that folds each long into 32
 * bits, and a readable toString.
 */
package tuple;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A Long-Long pair.
 */
public final class LongPair {

    public final long first;
    public final long second;

    public LongPair(long first, long second) {
        this.first = first;
        this.second = second;
    }

    public final long getFirst() {
        return this.first;
    }

    public final long getSecond() {
        return this.second;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        // instanceof is false for null and for other classes, so both return false without
        // reaching the field comparison.
        if (!(other instanceof LongPair)) return false;
        LongPair o = (LongPair) other;
        return this.first == o.first && this.second == o.second;
    }

    @Override
    public int hashCode() {
        long f = this.first;
        // XOR with the upper half keeps the high bits in the hash; for first = 1L << 32 this gives
        // (int) ((1L << 32) | 1) = 1.
        int result = (int) (f ^ (f >>> 32));
        // Combines both halves in the usual 31-multiplier way; for (1, 2) the result is 31 * 1 + 2
        // = 33.
        result = 31 * result
                + (int) (this.second ^ (this.second >>> 32));
        return result;
    }

    @NotNull
    @Override
    public String toString() {
        return "LongLongPair(first=" + this.first + ", second=" + this.second + ")";
    }
}
