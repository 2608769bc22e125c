/*
 * Binds CoordinateProto's default instance to the superclass; the ResponseTypeMap constructor
 * ignores its argument and is the only one that completes.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ResultProtoA extends s implements TextElement {
    // Not meant to be called; always throws.
    public ResultProtoA() {
        super(null);
        throw null;
    }

    public ResultProtoA(ResponseTypeMap responseTypeMap) {
        super(CoordinateProto.getDefaultInstance());
    }
}
