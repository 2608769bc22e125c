/*
 * Walks a zbtc one byte at a time, reading index position through zbb and stopping at a size taken
 * once from zbd() in the constructor.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbtc;

import java.util.NoSuchElementException;

public final class ByteStreamIterator extends AbstractValueIterator {
    public final zbtc bytes;
    public int position = 0;
    public final int size;

    @Override
    public final byte nextByte() {
        int i = this.position;
        // With size 3, calls return indices 0, 1 and 2, and the fourth call throws
        // NoSuchElementException without advancing position.
        if (i >= this.size) {
            throw new NoSuchElementException();
        }
        this.position = i + 1;
        return this.bytes.zbb(i);
    }

    public ByteStreamIterator(zbtc unknownFieldSet) {
        this.bytes = unknownFieldSet;
        this.size = unknownFieldSet.zbd();
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.size;
    }
}
