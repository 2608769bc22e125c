/*
 * Builder of type s, started from DetectorOptionsProtoD's shared default instance.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class LiteConfigBuilderH extends s implements TextElement {
    /**
     * accessTag is never read; it only selects this working constructor here.
     */
    public LiteConfigBuilderH(DetectorOptionsProtoDAccessTag accessTag) {
        super(DetectorOptionsProtoD.getDefaultInstance());
    }

    // Not usable; always fails.
    public LiteConfigBuilderH() {
        super(null);
        throw null;
    }
}
