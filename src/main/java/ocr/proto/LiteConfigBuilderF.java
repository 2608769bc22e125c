/*
 * Builder of type s, started from ModelListProto7's shared default instance.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class LiteConfigBuilderF extends s implements TextElement {
    /**
     * The ResponseTypeMap argument is never read; it only selects this constructor.
     */
    public LiteConfigBuilderF(ResponseTypeMap accessTag) {
        super(ModelListProto7.getDefaultInstance());
    }

    // Not usable; always fails.
    public LiteConfigBuilderF() {
        super(null);
        throw null;
    }
}
