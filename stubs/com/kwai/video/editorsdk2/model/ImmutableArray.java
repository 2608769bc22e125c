// Outside code (the video editor engine's list wrapper): a read-only list handed between the engine and Java.
package com.kwai.video.editorsdk2.model;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.RandomAccess;

public class ImmutableArray<T> extends AbstractList<T> implements RandomAccess {
    private final ArrayList<T> items;
    private final Class<T> type;

    public ImmutableArray(List<T> items, Class<T> type) {
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
        this.type = type;
    }

    public ImmutableArray(T[] items, Class<T> type) {
        this.items = new ArrayList<>();
        if (items != null) {
            java.util.Collections.addAll(this.items, items);
        }
        this.type = type;
    }

    public Class<T> getType() {
        return type;
    }

    @Override
    public T get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    public boolean isNotEmpty() {
        return !items.isEmpty();
    }

    /** A copy of the items, as the engine takes them. */
    public ArrayList<T> getArrayList() {
        return new ArrayList<>(items);
    }
}
