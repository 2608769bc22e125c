/*
 * Builder of type s, started from ScoreOptionsProtoE's shared default instance.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class LiteConfigBuilderI extends s implements TextElement {
    /**
     * accessTag is never read; it only selects this working constructor here.
     */
    public LiteConfigBuilderI(ScoreOptionsAccessTag accessTag) {
        super(ScoreOptionsProtoE.getDefaultInstance());
    }

    // Not usable; always fails.
    public LiteConfigBuilderI() {
        super(null);
        throw null;
    }
}
