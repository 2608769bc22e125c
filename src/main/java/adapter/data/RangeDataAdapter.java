/*
 * Presents the inclusive integer range start..end as an ItemList, computing each item from its
 * position instead of storing values.
 */
package adapter.data;

import app.indexed.ItemList;

public class RangeDataAdapter implements ItemList {
    public int end;
    public int start;

    public RangeDataAdapter(int i, int i2) {
        this.start = i;
        this.end = i2;
    }

    @Override // app.indexed.ItemList
    public int size() {
        // Both ends count: start 3 and end 5 give 3 items.
        return (this.end - this.start) + 1;
    }

    @Override // app.indexed.ItemList
    public Object getItem(int i) {
        if (i < 0 || i >= size()) {
            // Positions outside 0..size-1 return 0.
            return 0;
        }
        return Integer.valueOf(this.start + i);
    }

    @Override // app.indexed.ItemList
    public int indexOf(Object obj) {
        try {
            // The result is not checked against size(): with start 3, the value 10 gives 7
            // whatever end is. Null or a non-Integer is caught and gives -1.
            return ((Integer) obj).intValue() - this.start;
        } catch (Exception unused) {
            return -1;
        }
    }
}
