/*
 * Passes ModelOptions3's default instance to the superclass and ignores its argument; the
 * no-argument constructor always throws NullPointerException.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ProtoAdapterP extends s implements TextElement {
    public ProtoAdapterP(WireTypeMap2 wireTypeMap2) {
        super(ModelOptions3.getDefaultInstance());
    }

    public ProtoAdapterP() {
        super(null);
        throw new NullPointerException();
    }
}
