/*
 * Builder of type s, started from the shared DetectorOptions default instance.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class LiteConfigBuilderD extends s implements TextElement {
    /**
     * accessTag is never read; it only selects this working constructor here.
     */
    public LiteConfigBuilderD(DetectorOptionsAccessTag accessTag) {
        super(DetectorOptions.getDefaultInstance());
    }

    // Not usable; always fails.
    public LiteConfigBuilderD() {
        super(null);
        throw null;
    }
}
