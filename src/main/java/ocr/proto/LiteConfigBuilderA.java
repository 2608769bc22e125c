/*
 * Builder of type s, started from TimestampMessage's shared default instance.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class LiteConfigBuilderA extends s implements TextElement {
    /**
     * accessTag is never read; it only selects this working constructor.
     */
    public LiteConfigBuilderA(TimestampAccessTag accessTag) {
        super(TimestampMessage.getDefaultInstance());
    }

    // Not usable; always fails.
    public LiteConfigBuilderA() {
        super(null);
        throw null;
    }
}
