// Outside code (ML Kit's bundled protobuf-lite runtime): the list behind a repeated field.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

import java.util.ArrayList;
import java.util.Collection;

import ocr.proto.ArrayHolder;
import ocr.proto.ExtendedOptions;
import ocr.proto.LanguageHintsOrBuilder;
import ocr.proto.PrimitiveList;
import ocr.proto.ProtoList;
import ocr.proto.RepeatedValues;
import ocr.proto.TextItemListInterface;

/**
 * ArrayList's own removeIf, replaceAll and sort are not overridden, so they change elements
 * without the mutability check, unlike protobuf's list, where these are checked too.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class RepeatedField extends ArrayList implements ProtoList, ExtendedOptions, TextItemListInterface,
        LanguageHintsOrBuilder, PrimitiveList, RepeatedValues, ArrayHolder, ocr.proto.RepeatedMessages {
    /** The shared empty list, read-only. */
    static final RepeatedField EMPTY = new RepeatedField(0, false);

    private boolean mutable;

    private RepeatedField(int capacity, boolean mutable) {
        super(capacity);
        this.mutable = mutable;
    }

    @Override
    public void makeImmutable() {
        mutable = false;
    }

    @Override
    public RepeatedField mutableCopyWithCapacity(int capacity) {
        if (capacity < size()) {
            throw new IllegalArgumentException();
        }
        RepeatedField copy = new RepeatedField(capacity, true);
        copy.addAll(this);
        return copy;
    }

    @Override
    public boolean isMutable() {
        return mutable;
    }

    private void ensureMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public boolean add(Object element) {
        ensureMutable();
        return super.add(element);
    }

    @Override
    public void add(int index, Object element) {
        ensureMutable();
        super.add(index, element);
    }

    @Override
    public boolean addAll(Collection collection) {
        ensureMutable();
        return super.addAll(collection);
    }

    @Override
    public boolean addAll(int index, Collection collection) {
        ensureMutable();
        return super.addAll(index, collection);
    }

    @Override
    public Object set(int index, Object element) {
        ensureMutable();
        return super.set(index, element);
    }

    @Override
    public Object remove(int index) {
        ensureMutable();
        return super.remove(index);
    }

    @Override
    public boolean remove(Object element) {
        ensureMutable();
        return super.remove(element);
    }

    @Override
    public boolean removeAll(Collection collection) {
        ensureMutable();
        return super.removeAll(collection);
    }

    @Override
    public boolean retainAll(Collection collection) {
        ensureMutable();
        return super.retainAll(collection);
    }

    @Override
    public void clear() {
        ensureMutable();
        super.clear();
    }
}
