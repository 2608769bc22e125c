/*
 * Records one key seen with two values and builds the matching error when asked.
 */
package mlkit.model;

public final class DuplicateKeyEntry {

    public final Object key;
    public final Object firstValue;
    public final Object secondValue;

    /**
     * Example: key a with values 1 then 2 gives "Multiple entries with same key: a=1 and a=2"; the
     * exception is returned, not thrown.
     */
    public final IllegalArgumentException duplicateKeyError() {
        Object v2 = this.secondValue;
        Object v1 = this.firstValue;
        Object key = this.key;
        return new IllegalArgumentException("Multiple entries with same key: " + key + "=" + v1 + " and " + key + "=" + v2);
    }

    public DuplicateKeyEntry(Object k, Object v1, Object v2) {
        this.key = k;
        this.firstValue = v1;
        this.secondValue = v2;
    }
}
