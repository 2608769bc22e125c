/*
 * Binds ConfidenceProto2's default instance to the superclass; the EnumOrdinalMapC3 constructor
 * ignores its argument and is the only one that completes.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ResultProtoC extends s implements TextElement {
    // Not meant to be called; always throws.
    public ResultProtoC() {
        super(null);
        throw null;
    }

    public ResultProtoC(EnumOrdinalMapC3 enumOrdinalMapC3) {
        super(ConfidenceProto2.getDefaultInstance());
    }
}
