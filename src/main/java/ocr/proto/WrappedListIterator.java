/*
 * Extends ForwardingListIterator over a given ListIterator. convert passes each object it receives
 * to converter.zbb.G and returns that call's result.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbkz;

import java.util.ListIterator;

public final class WrappedListIterator extends ForwardingListIterator {
    public final zbkz converter;

    public WrappedListIterator(zbkz converter, ListIterator iterator) {
        super(iterator);
        this.converter = converter;
    }

    @Override
    public final Object convert(Object obj) {
        return this.converter.zbb.G(obj);
    }
}
