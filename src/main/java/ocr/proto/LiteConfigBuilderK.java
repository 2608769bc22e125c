/*
 * Builder of type s, started from BoxProtoM's shared default instance.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class LiteConfigBuilderK extends s implements TextElement {
    /**
     * accessTag is never read; it only selects this working constructor.
     */
    public LiteConfigBuilderK(BoxProtoAccessTag accessTag) {
        super(BoxProtoM.getDefaultInstance());
    }

    // Not usable; always fails.
    public LiteConfigBuilderK() {
        super(null);
        throw null;
    }
}
