/*
 * Wraps an iterator, passing hasNext and remove straight through and sending each element from
 * next through the subclass's transform, so elements come out in the delegate's order.
 */
package ocr.proto;

import java.util.Iterator;

/** An iterator over another one that hands out each element after {@link #transform}. */
public abstract class TransformingIterator implements Iterator {
    public final Iterator delegate;

    public TransformingIterator(Iterator delegate) {
        // A null delegate fails here at construction, not at the first call.
        if (delegate == null) {
            throw new NullPointerException();
        }
        this.delegate = delegate;
    }

    public abstract Object transform(Object from);

    @Override
    public final boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public final Object next() {
        return transform(delegate.next());
    }

    @Override
    public final void remove() {
        delegate.remove();
    }
}
