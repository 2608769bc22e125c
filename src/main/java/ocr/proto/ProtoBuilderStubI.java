/*
 * Subclass of s whose usable constructor gives s LabelListMessage's default instance without
 * reading its argument. The no-arg constructor always throws NullPointerException.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ProtoBuilderStubI extends s implements TextElement {
    public ProtoBuilderStubI(EnumOrdinalMapB2 ignored) {
        super(LabelListMessage.getDefaultInstance());
    }

    public ProtoBuilderStubI() {
        super(null);
        // Not meant to be called.
        throw null;
    }
}
