// Outside code (ML Kit text's bundled immutable list): a read-only list.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public class zbkx<E> extends AbstractList<E> implements RandomAccess {
    private static final zbkx<Object> EMPTY = new zbkx<>(Collections.emptyList());

    private final List<E> items;

    protected zbkx(Collection<? extends E> items) {
        this.items = Collections.unmodifiableList(new ArrayList<>(items));
    }

    /** The empty list. */
    @SuppressWarnings("unchecked")
    public static <E> zbkx<E> zbh() {
        return (zbkx<E>) EMPTY;
    }

    /** A read-only copy of the given elements. */
    public static <E> zbkx<E> zbj(Collection<? extends E> items) {
        return items.isEmpty() ? zbh() : new zbkx<>(items);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
