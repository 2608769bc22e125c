/*
 * Holds one sort key, a field number and a direction, as an immutable value. equals and hashCode
 * compare both parts, and isListEqual relies on that to compare whole sort orders element by
 * element.
 */
package com.kwai.imsdk;

import java.util.List;

/** One sort key of a conversation query: which field, and whether ascending. */
public class SortDescriptor {
    private final int mField;
    private final boolean mAscending;

    public SortDescriptor(int field, boolean ascending) {
        mField = field;
        mAscending = ascending;
    }

    public int getField() {
        return mField;
    }

    public boolean isAscending() {
        return mAscending;
    }

    /** Whether two sort orders are the same keys in the same order; two nulls are equal. */
    public static boolean isListEqual(List<SortDescriptor> first, List<SortDescriptor> second) {
        // The same reference, including two nulls, counts as equal. A single null or different
        // lengths does not.
        if (first == second) {
            return true;
        }
        if (first == null || second == null || first.size() != second.size()) {
            return false;
        }
        for (int i = 0; i < first.size(); i++) {
            SortDescriptor a = first.get(i);
            SortDescriptor b = second.get(i);
            // A null element matches only a null, and order matters, so [A, B] differs from [B,
            // A].
            if (a == null ? b != null : !a.equals(b)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SortDescriptor)) {
            return false;
        }
        SortDescriptor that = (SortDescriptor) o;
        return mField == that.mField && mAscending == that.mAscending;
    }

    @Override
    public int hashCode() {
        // Example: field 3 ascending hashes to 94, and descending to 93.
        return 31 * mField + (mAscending ? 1 : 0);
    }

    @Override
    public String toString() {
        return "SortDescriptor{field=" + mField + ", ascending=" + mAscending + "}";
    }
}
