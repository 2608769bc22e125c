/*
 * Passes LevelMessage's default instance to the superclass and ignores its argument; the
 * no-argument constructor always throws NullPointerException.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ProtoAdapterOp extends s implements TextElement {
    public ProtoAdapterOp(LevelOrdinalMap levelOrdinalMap) {
        super(LevelMessage.getDefaultInstance());
    }

    public ProtoAdapterOp() {
        super(null);
        throw new NullPointerException();
    }
}
