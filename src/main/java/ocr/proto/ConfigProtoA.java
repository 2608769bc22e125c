/*
 * Binds LayoutProto's default instance to the superclass; only the EnumOrdinalMapD2 constructor
 * completes, and it ignores its argument.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ConfigProtoA extends s implements TextElement {
    // Not meant to be called; always throws.
    public ConfigProtoA() {
        super(null);
        throw null;
    }

    public ConfigProtoA(EnumOrdinalMapD2 enumOrdinalMapD2) {
        super(LayoutProto.getDefaultInstance());
    }
}
