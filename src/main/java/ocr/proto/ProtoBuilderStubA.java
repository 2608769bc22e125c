/*
 * Subclass of s whose usable constructor gives s DocumentPage's default instance without reading
 * its argument. The no-arg constructor always throws NullPointerException.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ProtoBuilderStubA extends s implements TextElement {
    public ProtoBuilderStubA(ErrorCodeSwitchMapD ignored) {
        super(DocumentPage.getDefaultInstance());
    }

    public ProtoBuilderStubA() {
        super(null);
        // Not meant to be called.
        throw null;
    }
}
