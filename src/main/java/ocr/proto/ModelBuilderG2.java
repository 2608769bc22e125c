/*
 * Builder whose StatusOrdinalMap2 constructor ignores its argument and passes the shared
 * DetectorOptionsE default instance to superclass s.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ModelBuilderG2 extends s implements TextElement {
    public ModelBuilderG2(StatusOrdinalMap2 ordinalMap) {
        super(DetectorOptionsE.getDefaultInstance());
    }

    // Not usable; always throws.
    public ModelBuilderG2() {
        super(null);
        throw null;
    }
}
