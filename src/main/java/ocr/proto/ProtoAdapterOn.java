/*
 * Passes TextProtoB's default instance to the superclass and ignores its argument; the no-argument
 * constructor always throws NullPointerException.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ProtoAdapterOn extends s implements TextElement {
    public ProtoAdapterOn(ScanStatusMap scanStatusMap) {
        super(TextProtoB.getDefaultInstance());
    }

    public ProtoAdapterOn() {
        super(null);
        throw new NullPointerException();
    }
}
