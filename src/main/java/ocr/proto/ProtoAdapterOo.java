/*
 * Passes FloatPairProto's default instance to the superclass and ignores its argument; the
 * no-argument constructor always throws NullPointerException.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ProtoAdapterOo extends s implements TextElement {
    public ProtoAdapterOo(ErrorCodeSwitchMapE errorCodeSwitchMapE) {
        super(FloatPairProto.getDefaultInstance());
    }

    public ProtoAdapterOo() {
        super(null);
        throw new NullPointerException();
    }
}
