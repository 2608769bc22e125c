/*
 * Builder of type s, started from RecognizerOptionsProto4's shared default instance.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class LiteConfigBuilderC extends s implements TextElement {
    /**
     * accessTag is never read; it only selects this working constructor.
     */
    public LiteConfigBuilderC(RecognizerOptionsAccessTag accessTag) {
        super(RecognizerOptionsProto4.getDefaultInstance());
    }

    // Not usable; always fails.
    public LiteConfigBuilderC() {
        super(null);
        throw null;
    }
}
