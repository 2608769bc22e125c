/*
 * Passes BoxProto2's default instance to the superclass and ignores its argument; the no-argument
 * constructor always throws NullPointerException.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ProtoAdapterOs extends s implements TextElement {
    public ProtoAdapterOs(ErrorCodeMap errorCodeMap) {
        super(BoxProto2.getDefaultInstance());
    }

    public ProtoAdapterOs() {
        super(null);
        throw new NullPointerException();
    }
}
