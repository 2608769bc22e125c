/*
 * Binds DetectorOptionsProto2's default instance to the superclass; the EnumOrdinalMapB3
 * constructor ignores its argument and is the only one that completes.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ResultProtoB extends s implements TextElement {
    // Not meant to be called; always throws.
    public ResultProtoB() {
        super(null);
        throw null;
    }

    public ResultProtoB(EnumOrdinalMapB3 enumOrdinalMapB3) {
        super(DetectorOptionsProto2.getDefaultInstance());
    }
}
