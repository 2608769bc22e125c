/*
 * Produces elements lazily. hasNext calls computeNext only when no value is held and caches the
 * result. next hands that value out and resets the state, so the following hasNext computes again.
 * A subclass signals exhaustion by calling endOfData inside computeNext, and remove always throws.
 */
package ocr.proto;

import java.util.Iterator;
import java.util.NoSuchElementException;

import javax.annotation.CheckForNull;

public abstract class StateIterator implements Iterator {
    // 1: value ready, 2: not yet computed, 3: done, 4: computing
    public int state = 2;
    @CheckForNull
    public Object nextValue;

    @CheckForNull
    public abstract Object computeNext();

    @CheckForNull
    public final Object endOfData() {
        // Setting state 3 here tells hasNext, once computeNext returns, that no value was
        // produced, so it answers false from then on.
        this.state = 3;
        return null;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        int current = this.state;
        if (current != 4) {
            int index = current - 1;
            if (current == 0) {
                throw null;
            }
            if (index == 0) {
                return true;
            }
            if (index != 2) {
                // Holding state 4 while computeNext runs makes any nested hasNext or next call
                // throw IllegalStateException.
                this.state = 4;
                this.nextValue = computeNext();
                int after = this.state;
                if (after != 3) {
                    this.state = 1;
                    return true;
                }
            }
            return false;
        }
        throw new IllegalStateException();
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (hasNext()) {
            this.state = 2;
            Object value = this.nextValue;
            this.nextValue = null;
            return value;
        }
        throw new NoSuchElementException();
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
