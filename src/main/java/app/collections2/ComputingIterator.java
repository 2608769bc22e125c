/*
 * Read-only iterator that produces elements on demand. hasNext asks the subclass's computeNext for
 * a value, and computeNext answers by calling setNext with an element or markDone at the end. next
 * hands out the stored value and clears the ready state, so each element is computed exactly once.
 * remove always throws.
 */
package app.collections2;

import app.markers.ReadOnlyCollection;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.collections.State;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ComputingIterator<T> implements Iterator<T>, ReadOnlyCollection {
    @NotNull
    public State state = State.NotReady;
    @Nullable
    public T nextValue;

    public final void setNext(T value) {
        this.nextValue = value;
        this.state = State.Ready;
    }

    public final void markDone() {
        this.state = State.Done;
    }

    /**
     * State is set to Failed before computeNext runs. If computeNext neither calls setNext nor
     * markDone, or throws, the state stays Failed and the next hasNext throws
     * IllegalArgumentException.
     */
    public final boolean tryToComputeNext() {
        this.state = State.Failed;
        this.computeNext();
        return this.state == State.Ready;
    }

    public abstract void computeNext();

    public boolean hasNext() {
        // While Ready, this returns true without recomputing, so repeated hasNext calls do not
        // skip elements.
        if (!(this.state != State.Failed)) {
            String message = "Failed requirement.";
            throw new IllegalArgumentException(message.toString());
        } else {
            boolean result;
            switch (this.state) {
                case NotReady:
                    result = this.tryToComputeNext();
                    break;
                case Done:
                    result = false;
                    break;
                default:
                    result = true;
            }

            return result;
        }
    }

    public T next() {
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        } else {
            // Resetting to NotReady makes the following hasNext compute a new element rather than
            // return this one again.
            this.state = State.NotReady;
            return this.nextValue;
        }
    }

    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
