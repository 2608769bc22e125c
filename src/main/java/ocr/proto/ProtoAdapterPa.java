/*
 * Passes TextSettings's default instance to the superclass and ignores its argument; the
 * no-argument constructor always throws NullPointerException.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ProtoAdapterPa extends s implements TextElement {
    public ProtoAdapterPa(ErrorCodeMap2 errorCodeMap2) {
        super(TextSettings.getDefaultInstance());
    }

    public ProtoAdapterPa() {
        super(null);
        throw new NullPointerException();
    }
}
