/*
 * Wraps another list iterator and passes each element it yields through the abstract convert.
 * Moves and index queries go to the wrapped iterator, and every mutating call throws
 * UnsupportedOperationException, so the wrapped list cannot change through this view.
 */
package ocr.proto;

import java.util.ListIterator;

/** A read-only list iterator that hands out each element of another one after {@link #convert}. */
public abstract class ForwardingListIterator implements ListIterator {
    public final ListIterator delegate;

    public ForwardingListIterator(ListIterator delegate) {
        this.delegate = delegate;
    }

    /**
     * Runs on each next or previous with no caching, so stepping back over an element converts it
     * again.
     */
    public abstract Object convert(Object obj);

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public Object next() {
        return convert(delegate.next());
    }

    @Override
    public boolean hasPrevious() {
        return delegate.hasPrevious();
    }

    @Override
    public Object previous() {
        return convert(delegate.previous());
    }

    @Override
    public int nextIndex() {
        return delegate.nextIndex();
    }

    @Override
    public int previousIndex() {
        return delegate.previousIndex();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void set(Object e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(Object e) {
        throw new UnsupportedOperationException();
    }
}
