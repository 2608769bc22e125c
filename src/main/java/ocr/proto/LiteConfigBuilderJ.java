/*
 * Builder of type s, started from LimitOptionsProtoF's shared default instance.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class LiteConfigBuilderJ extends s implements TextElement {
    /**
     * accessTag is never read; it only selects this working constructor here.
     */
    public LiteConfigBuilderJ(LimitOptionsAccessTag accessTag) {
        super(LimitOptionsProtoF.getDefaultInstance());
    }

    // Not usable; always fails.
    public LiteConfigBuilderJ() {
        super(null);
        throw null;
    }
}
