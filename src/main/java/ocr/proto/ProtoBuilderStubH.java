/*
 * Subclass of s whose usable constructor gives s ScoreMessage's default instance without reading
 * its argument. The no-arg constructor always throws NullPointerException.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ProtoBuilderStubH extends s implements TextElement {
    public ProtoBuilderStubH(OrdinalMapD ignored) {
        super(ScoreMessage.getDefaultInstance());
    }

    public ProtoBuilderStubH() {
        super(null);
        // Not meant to be called.
        throw null;
    }
}
