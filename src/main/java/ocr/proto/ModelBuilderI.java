/*
 * Builder whose LevelOrdinalMap constructor ignores its argument and passes the shared
 * DetectorOptionsF default instance to superclass s.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ModelBuilderI extends s
        implements TextElement {
    public ModelBuilderI(LevelOrdinalMap ordinalMap) {
        super(DetectorOptionsF.getDefaultInstance());
    }

    // Not usable; always throws.
    public ModelBuilderI() {
        super(null);
        throw null;
    }
}
