// Outside code (ML Kit text's bundled list view): a sequential list seen through a conversion.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

import java.util.AbstractSequentialList;
import java.util.List;
import java.util.ListIterator;

import ocr.proto.WrappedListIterator;

public final class zbkz extends AbstractSequentialList {
    /** Turns one element of the backing list into an element of this one. */
    public interface Converter {
        Object G(Object from);
    }

    public final List zba;
    public final Converter zbb;

    public zbkz(List from, Converter converter) {
        this.zba = from;
        this.zbb = converter;
    }

    @Override
    public ListIterator listIterator(int index) {
        return new WrappedListIterator(this, zba.listIterator(index));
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
