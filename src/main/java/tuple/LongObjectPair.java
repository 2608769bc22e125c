/*
 * Holds a long and a reference together as an immutable value: both public final fields are set
 * only by the constructor, and equals, hashCode and toString are built from both, so pairs work as
 * map keys whenever the object does.
 */
package tuple;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Objects;

/**
 * A pair of a primitive long and an object.
 */
public final class LongObjectPair<B> {
    public final long first;
    public final B second;

    public LongObjectPair(long first, B second) {
        this.first = first;
        this.second = second;
    }

    public final long getFirst() {
        return this.first;
    }

    public final B getSecond() {
        return this.second;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof LongObjectPair)) return false;
        LongObjectPair<?> o = (LongObjectPair<?>) other;
        return this.first == o.first && Objects.equals(this.second, o.second);
    }

    @Override
    public int hashCode() {
        // For first 1 and second null this gives 31 * 1 + 0 = 31.
        return 31 * Long.hashCode(this.first) + Objects.hashCode(this.second);
    }

    @NotNull
    @Override
    public String toString() {
        return "LongObjectPair(first=" + this.first + ", second=" + this.second + ")";
    }
}
