/*
 * Holds one match group as an immutable value: the captured text and the IntRange of its positions
 * in the input. Two groups are equal only when both the text and the range are equal. hashCode
 * combines the same two fields, so equal groups hash alike.
 */
package app.collections;

import androidx.annotation.NonNull;

import kotlin.ranges.IntRange;

/** One captured group of a match: the text it captured and where that text lies in the input. */
public final class FrameStore {

    @NonNull private final String value;
    @NonNull private final IntRange range;

    public FrameStore(@NonNull String value, @NonNull IntRange range) {
        this.value = value;
        this.range = range;
    }

    @NonNull
    public String getValue() {
        return value;
    }

    @NonNull
    public IntRange getRange() {
        return range;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(o instanceof FrameStore)) {
            return false;
        }
        FrameStore other = (FrameStore) o;
        return value.equals(other.value) && range.equals(other.range);
    }

    @Override
    public int hashCode() {
        return 31 * value.hashCode() + range.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "MatchGroup(value=" + value + ", range=" + range + ")";
    }
}
