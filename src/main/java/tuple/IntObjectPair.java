/*
 * Immutable pair of an int and an object, compared by value: two pairs are equal when the ints
 * match and the objects are equal or both null.
 */
package tuple;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Objects;

/**
 * A pair of a primitive int and an object.
 */
public final class IntObjectPair<B> {
    public final int first;
    public final B second;

    public IntObjectPair(int first, B second) {
        this.first = first;
        this.second = second;
    }

    public final int getFirst() {
        return this.first;
    }

    public final B getSecond() {
        return this.second;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        // instanceof ignores the type argument, so pairs declared with different B types are still
        // equal when their values match.
        if (!(other instanceof IntObjectPair)) return false;
        IntObjectPair<?> o = (IntObjectPair<?>) other;
        return this.first == o.first && Objects.equals(this.second, o.second);
    }

    @Override
    public int hashCode() {
        // Combines both parts; first 2 with a null second gives 31*2 + 0 = 62.
        return 31 * Integer.hashCode(this.first) + Objects.hashCode(this.second);
    }

    @NotNull
    @Override
    public String toString() {
        return "IntObjectPair(first=" + this.first + ", second=" + this.second + ")";
    }
}
