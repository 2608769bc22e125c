/*
 * Iterator over map entries that passes hasNext and remove straight to the delegate, and in next
 * wraps each entry whose value is a RawValue in a LazyFieldEntry.
 */
package ocr.proto;

import java.util.Iterator;
import java.util.Map;

public final class WrappedEntryIterator implements Iterator {
    public final Iterator delegate;

    public WrappedEntryIterator(Iterator it) {
        this.delegate = it;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        Map.Entry entry = (Map.Entry) this.delegate.next();
        // Other entries come back as the same object the delegate returned.
        return entry.getValue() instanceof RawValue ? new LazyFieldEntry(entry, null) : entry;
    }

    @Override // java.util.Iterator
    public final void remove() {
        this.delegate.remove();
    }
}
