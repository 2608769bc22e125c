/*
 * Passes StringPairProto's default instance to the superclass and ignores its argument; the
 * no-argument constructor always throws NullPointerException.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ProtoAdapterOw extends s implements TextElement {
    public ProtoAdapterOw(SwitchMapGw switchMapGw) {
        super(StringPairProto.getDefaultInstance());
    }

    public ProtoAdapterOw() {
        super(null);
        throw new NullPointerException();
    }
}
