// Outside code (ML Kit text's bundled list view): a random-access list seen through a conversion.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

import java.util.AbstractList;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import ocr.proto.ListIteratorAdapter;

public final class zblb extends AbstractList implements RandomAccess {
    public final List zba;
    public final zbkz.Converter zbb;

    public zblb(List from, zbkz.Converter converter) {
        this.zba = from;
        this.zbb = converter;
    }

    @Override
    public Object get(int index) {
        return zbb.G(zba.get(index));
    }

    @Override
    public ListIterator listIterator(int index) {
        return new ListIteratorAdapter(this, zba.listIterator(index));
    }

    @Override
    public Object remove(int index) {
        return zbb.G(zba.remove(index));
    }

    @Override
    public int size() {
        return zba.size();
    }

    @Override
    public void clear() {
        zba.clear();
    }
}
