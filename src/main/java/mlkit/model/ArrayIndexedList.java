/*
 * Adapts a zzaf list to IndexedListBase, passing its size and a start offset to the base and
 * reading elements straight from the list by index.
 */
package mlkit.model;

import com.google.android.gms.internal.mlkit_common.zzaf;

public final class ArrayIndexedList extends IndexedListBase {
    public final zzaf backingList;

    public ArrayIndexedList(zzaf backingList, int offset) {
        super(backingList.size(), offset);
        this.backingList = backingList;
    }

    @Override // mlkit.IndexedListBase
    public final Object get(int i) {
        return this.backingList.get(i);
    }
}
