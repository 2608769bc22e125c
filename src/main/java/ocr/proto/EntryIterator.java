/*
 * Walks a TrackedMapBase's entries in two phases: first the array slots from getEntries below
 * getEntryCount, then the entries of getOverflowEntries. index marks the last slot returned and
 * starts at -1; remove acts on whichever phase produced the last element.
 */
package ocr.proto;

import java.util.Iterator;
import java.util.Map;

public final class EntryIterator implements Iterator {
    public boolean canRemove;
    public Iterator entryIterator;
    public final TrackedMapBase owner;
    public int index;

    public final Iterator getEntryIterator() {
        // Created on first use; hasNext checks isEmpty first, so it does not create this iterator
        // when the overflow map is empty.
        if (this.entryIterator == null) {
            this.entryIterator = TrackedMapBase.getOverflowEntries(this.owner).entrySet().iterator();
        }

        return this.entryIterator;
    }

    @Override
    public final boolean hasNext() {
        // Example: with 2 array entries and index 1, 2 < 2 fails, so the answer comes from the
        // overflow map.
        return this.index + 1 < TrackedMapBase.getEntryCount(this.owner)?true:(TrackedMapBase.getOverflowEntries(this.owner).isEmpty()?false:this.getEntryIterator().hasNext());
    }

    @Override
    public final Object next() {
        this.canRemove = true;
        ++this.index;
        return this.index < TrackedMapBase.getEntryCount(this.owner)?(ComparableEntry)TrackedMapBase.getEntries(this.owner)[this.index]:(Map.Entry)this.getEntryIterator().next();
    }

    @Override
    public final void remove() {
        // canRemove is set by next and cleared here, so two remove calls in a row throw on the
        // second.
        if(!this.canRemove) {
            throw new IllegalStateException("remove() was called before next()");
        } else {
            this.canRemove = false;
            TrackedMapBase.checkMutable(this.owner);
            if(this.index < TrackedMapBase.getEntryCount(this.owner)) {
                // Post-decrement removes at the current slot and steps index back, so the
                // following next() reads that same slot again.
                TrackedMapBase.removeEntryAt(this.owner, this.index--);
            } else {
                this.getEntryIterator().remove();
            }
        }
    }

    public EntryIterator(TrackedMapBase owner, PlaceholderV unused) {
        this.owner = owner;
        this.index = -1;
    }
}
