/*
 * Passes MessageLiteA's default instance to the superclass and ignores its argument; the
 * no-argument constructor always throws NullPointerException.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ProtoAdapterOf extends s implements TextElement {
    public ProtoAdapterOf(EnumOrdinalMapD enumOrdinalMapD) {
        super(MessageLiteA.getDefaultInstance());
    }

    public ProtoAdapterOf() {
        super(null);
        throw new NullPointerException();
    }
}
