/*
 * Passes BooleanPairProto's default instance to the superclass and ignores its argument; the
 * no-argument constructor always throws NullPointerException.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ProtoAdapterOx extends s implements TextElement {
    public ProtoAdapterOx(SwitchMapGw switchMapGw) {
        super(BooleanPairProto.getDefaultInstance());
    }

    public ProtoAdapterOx() {
        super(null);
        throw new NullPointerException();
    }
}
