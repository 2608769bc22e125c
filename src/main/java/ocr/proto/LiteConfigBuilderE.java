/*
 * Builder of type s, started from ModelListProto5's shared default instance.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class LiteConfigBuilderE extends s implements TextElement {
    /**
     * accessTag is never read; it only selects this working constructor.
     */
    public LiteConfigBuilderE(ModelListAccessTag accessTag) {
        super(ModelListProto5.getDefaultInstance());
    }

    // Not usable; always fails.
    public LiteConfigBuilderE() {
        super(null);
        throw null;
    }
}
