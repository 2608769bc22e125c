/*
 * Extends s with TextSymbol's default instance as the value the TextSymbolSwitchMap constructor
 * passes to the superclass.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ProtoServiceH extends s implements MessageLike {
    // Not meant to be called; always throws.
    public ProtoServiceH() {
        super(null);
        throw null;
    }

    public ProtoServiceH(TextSymbolSwitchMap x0) {
        super(TextSymbol.getDefaultInstance());
    }
}
