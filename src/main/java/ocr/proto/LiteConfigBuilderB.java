/*
 * Builder of type s, started from NamedValueMessage's shared default instance.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class LiteConfigBuilderB extends s implements TextElement {
    /**
     * accessTag is never read; it only selects this working constructor.
     */
    public LiteConfigBuilderB(TimestampAccessTag accessTag) {
        super(NamedValueMessage.getDefaultInstance());
    }

    // Not usable; always fails.
    public LiteConfigBuilderB() {
        super(null);
        throw null;
    }
}
