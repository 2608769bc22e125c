/*
 * Passes ColorProto's default instance to the superclass and ignores its argument; the no-argument
 * constructor always throws NullPointerException.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ProtoAdapterOr extends s implements TextElement {
    public ProtoAdapterOr(ModeSwitchMap modeSwitchMap) {
        super(ColorProto.getDefaultInstance());
    }

    public ProtoAdapterOr() {
        super(null);
        throw new NullPointerException();
    }
}
