/*
 * Builder of type s, started from ImageOptionsProtoA's shared default instance.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class LiteConfigBuilderG extends s implements TextElement {
    /**
     * accessTag is never read; it only selects this working constructor here.
     */
    public LiteConfigBuilderG(ImageOptionsAccessTag accessTag) {
        super(ImageOptionsProtoA.getDefaultInstance());
    }

    // Not usable; always fails.
    public LiteConfigBuilderG() {
        super(null);
        throw null;
    }
}
