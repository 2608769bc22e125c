/*
 * Shared singleton sequence with no elements: iterating it yields the shared empty iterator, and
 * drop or take with any count returns the same instance.
 */
package app.sequence;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

import app.collections.EmptyIterator;

public final class EmptySequence implements Sequence, LimitedSequence {
    @NotNull
    public static final EmptySequence INSTANCE = new EmptySequence();

    /**
     * Dropping from nothing leaves nothing, so the singleton is returned and no new object is
     * allocated.
     */
    @Override
    @NotNull
    public EmptySequence drop(int count) {
        return EmptySequence.INSTANCE;
    }

    @Override
    @NotNull
    public Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }

    @Override
    @NotNull
    public EmptySequence take(int count) {
        return EmptySequence.INSTANCE;
    }
}
