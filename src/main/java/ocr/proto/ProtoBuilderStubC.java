/*
 * Subclass of s whose usable constructor gives s LanguageListMessage's default instance without
 * reading its argument. The no-arg constructor always throws NullPointerException.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ProtoBuilderStubC extends s implements TextElement {
    public ProtoBuilderStubC(TypeIndexMap ignored) {
        super(LanguageListMessage.getDefaultInstance());
    }

    public ProtoBuilderStubC() {
        super(null);
        // Not meant to be called.
        throw null;
    }
}
