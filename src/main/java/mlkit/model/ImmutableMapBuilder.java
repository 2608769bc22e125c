/*
 * Collects key/value pairs in one flat array, with the key at 2i and the value at 2i+1, and hands
 * them to zzaq.zzg to build the map. A stored DuplicateKeyEntry makes build throw instead of
 * returning.
 */
package mlkit.model;

import com.google.android.gms.internal.mlkit_common.zzai;
import com.google.android.gms.internal.mlkit_common.zzaq;

import java.util.Arrays;

public final class ImmutableMapBuilder {
    public Object[] entries;
    public DuplicateKeyEntry duplicateError;
    public int size;

    public ImmutableMapBuilder() {
        // Eight slots hold four pairs before the first growth.
        entries = new Object[8];
        size = 0;
    }

    public final ImmutableMapBuilder put(Object o, Object o2) {
        int newSize = this.size + 1;
        Object[] objArr = this.entries;
        int capacity = objArr.length;
        // Grow array if current capacity is not enough
        if ((newSize + newSize) > capacity) {
            // Example: with size 4, the fifth pair needs 10 slots, which is more than 8;
            // growCapacity(8, 10) gives 13 and the array is copied.
            int newCapacity = ArrayCapacity.growCapacity(capacity, newSize + newSize);
            this.entries = Arrays.copyOf(objArr, newCapacity);
        }
        // The check runs after growth but before the pair is written, so a pair that fails it
        // leaves size unchanged.
        EntryPreconditions.checkEntryNotNull(o, o2);
        Object[] objArr3 = this.entries;
        int currentNextInputIndex = this.size + this.size;
        objArr3[currentNextInputIndex] = o;
        objArr3[currentNextInputIndex + 1] = o2;
        this.size += 1;
        return this;
    }

    public final zzai build() {
        if (this.duplicateError != null) {
            throw this.duplicateError.duplicateKeyError();
        }
        // The builder itself is passed to zzg, and duplicateError is read again after the call
        // returns.
        zzaq s = zzaq.zzg(this.size, this.entries, this);
        if (this.duplicateError == null) {
            return s;
        }
        throw this.duplicateError.duplicateKeyError();
    }
}
