/*
 * Builder whose ResponseTypeMap constructor ignores its argument and passes the shared
 * DetectorOptionsC default instance to its superclass s.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ModelBuilderC2
        extends s
        implements TextElement {
    public ModelBuilderC2(ResponseTypeMap responseTypeMap) {
        super(DetectorOptionsC.getDefaultInstance());
    }

    // Not usable; always throws.
    public ModelBuilderC2() {
        super(null);
        throw null;
    }
}
