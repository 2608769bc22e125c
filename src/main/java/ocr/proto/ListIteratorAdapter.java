/*
 * Adapts a ListIterator by mapping each element through source.zbb.G in transform; the zblb source
 * is kept only for that lookup.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zblb;

import java.util.ListIterator;

public final class ListIteratorAdapter extends TransformingListIterator {
    public final zblb source;

    public ListIteratorAdapter(zblb source, ListIterator listIterator) {
        super(listIterator);
        // source is assigned only after super returns, so until then transform would find it null.
        this.source = source;
    }

    @Override
    public final Object transform(Object obj) {
        return this.source.zbb.G(obj);
    }
}
