/*
 * Implements a map entry with a fixed Comparable key, a replaceable value and a TrackedMapBase
 * parent. Entries sort by key alone and equal any Map.Entry holding an equal key and value;
 * setValue hands the parent to TrackedMapBase.checkMutable before writing.
 */
package ocr.proto;

import java.util.Map;

public final class ComparableEntry implements Map.Entry, Comparable {

    public final Comparable key;
    public Object value;

    public final TrackedMapBase parent;

    public ComparableEntry(TrackedMapBase parent, Comparable key, Object value) {
        this.parent = parent;
        this.key = key;
        this.value = value;
    }

    /**
     * Two nulls are equal, a null and a non-null never are, and otherwise the first operand's
     * equals decides.
     */
    public static final boolean equal(Object first, Object second) {
        boolean result;
        if (first == null) {
            result = second == null;
        } else {
            result = first.equals(second);
        }

        return result;
    }

    /**
     * The cast means a non-ComparableEntry argument throws ClassCastException, and a null key here
     * throws NullPointerException.
     */
    @Override
    public final int compareTo(Object object) {
        Comparable otherKey = ((ComparableEntry) object).key;
        return key.compareTo(otherKey);
    }

    @Override
    public final boolean equals(Object object) {
        boolean result = true;

        if (object == this) {
            return result;
        } else {
            result = false;
            if (object instanceof Map.Entry) {
                Map.Entry entry = (Map.Entry) object;
                if (equal(key, entry.getKey()) && equal(value, entry.getValue())) {
                    result = true;
                }

            }
            return result;
        }
    }

    public final Comparable getComparableKey() {
        return key;
    }

    @Override
    public final Object getKey() {
        return key;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    /**
     * A null key or value counts as zero and the two hashes are XORed, so other Map.Entry types
     * holding the same pair hash alike.
     */
    @Override
    public final int hashCode() {
        Comparable currentKey = key;
        int keyHash;
        if (currentKey == null) {
            keyHash = 0;
        } else {
            keyHash = currentKey.hashCode();
        }

        Object currentValue = value;
        int valueHash;
        if (currentValue == null) {
            valueHash = 0;
        } else {
            valueHash = currentValue.hashCode();
        }

        return keyHash ^ valueHash;
    }

    @Override
    public final Object setValue(Object newValue) {
        TrackedMapBase.checkMutable(parent);
        Object previous = value;
        value = newValue;
        return previous;
    }

    @Override
    public final String toString() {
        String keyText = String.valueOf(key);
        String valueText = String.valueOf(value);
        // Sized to the exact output: key "a" and value 5 give capacity 1 + 1 + 1 = 3 for "a=5".
        StringBuilder builder = new StringBuilder(keyText.length() + 1 + valueText.length());
        builder.append(keyText);
        builder.append("=");
        builder.append(valueText);
        return builder.toString();
    }
}
