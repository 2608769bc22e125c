/*
 * Gives subclasses a two-way cursor over a fixed number of elements, and they supply only get. The
 * cursor position, checked at construction to lie between 0 and size, decides what next and
 * previous read. Every operation that would change the data throws, so the iterator only reads.
 */
package mlkit.model;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/** A read-only list iterator over positions 0..size-1, reading each element with {@link #get}. */
public abstract class IndexedListBase implements ListIterator {
    public final int size;
    public int position;

    public IndexedListBase(int size, int position) {
        // Position may equal size, which starts the cursor after the last element. For example,
        // size 3 with position 3 gives hasNext false and previousIndex 2.
        if (position < 0 || position > size) {
            throw new IndexOutOfBoundsException("index (" + position + ") must be in [0, " + size + "]");
        }
        this.size = size;
        this.position = position;
    }

    public abstract Object get(int index);

    @Override
    public final boolean hasNext() {
        return position < size;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Reads the element at the cursor, then moves past it. previous does the reverse, so next
        // followed by previous returns the same element twice.
        return get(position++);
    }

    @Override
    public final int nextIndex() {
        return position;
    }

    @Override
    public final boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return get(--position);
    }

    @Override
    public final int previousIndex() {
        return position - 1;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(Object e) {
        throw new UnsupportedOperationException();
    }
}
