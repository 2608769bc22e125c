/*
 * Subclass of s whose usable constructor gives s TextLabel's default instance without reading its
 * argument. The no-arg constructor always throws NullPointerException.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ProtoBuilderStubJ extends s implements TextElement {
    public ProtoBuilderStubJ(EnumOrdinalMapC2 ignored) {
        super(TextLabel.getDefaultInstance());
    }

    public ProtoBuilderStubJ() {
        super(null);
        // Not meant to be called.
        throw null;
    }
}
