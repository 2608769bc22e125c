/*
 * Passes TextProtoA's default instance to the superclass and ignores its argument; the no-argument
 * constructor always throws NullPointerException.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ProtoAdapterOm extends s implements TextElement {
    public ProtoAdapterOm(ErrorCodeSwitchMapD errorCodeSwitchMapD) {
        super(TextProtoA.getDefaultInstance());
    }

    public ProtoAdapterOm() {
        super(null);
        throw new NullPointerException();
    }
}
