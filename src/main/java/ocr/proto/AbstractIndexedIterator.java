/*
 * Walks a fixed-size indexed sequence forward and backward and leaves element lookup to subclasses
 * through get. One position cursor drives every move: next reads, then advances, and previous
 * steps back, then reads.
 */
package ocr.proto;

import java.util.NoSuchElementException;

public abstract class AbstractIndexedIterator<E> extends ReadOnlyListIterator<E> {
    public final int size;
    /**
     * Index that next reads; previous reads position - 1. Example with size 3 at position 0: next
     * returns get(0) and moves to 1, then previous moves back to 0 and returns get(0) again.
     */
    public int position;

    public AbstractIndexedIterator(int size, int startIndex) {
        ChecksPreconditions.checkIndex(startIndex, size, "index");
        this.size = size;
        position = startIndex;
    }

    @Override
    public final boolean hasNext() {
        return position < size;
    }

    @Override
    public final E next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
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
    public final E previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return get(--position);
    }

    @Override
    public final int previousIndex() {
        return position - 1;
    }

    /**
     * previous calls this only after decrementing a positive position, so it never passes a
     * negative index.
     */
    public abstract E get(int index);
}
