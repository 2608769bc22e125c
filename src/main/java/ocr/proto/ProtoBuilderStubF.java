/*
 * Subclass of s whose usable constructor gives s BoxProto3's default instance without reading its
 * argument. The no-arg constructor always throws NullPointerException.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ProtoBuilderStubF extends s implements TextElement {
    public ProtoBuilderStubF(OrdinalMapB ignored) {
        super(BoxProto3.getDefaultInstance());
    }

    public ProtoBuilderStubF() {
        super(null);
        // Not meant to be called.
        throw null;
    }
}
