/*
 * Builder whose ModelTypeOrdinalMap constructor ignores its argument and passes the shared
 * TimingInfo default instance to superclass s.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ModelBuilderE extends s implements TextElement {
    public ModelBuilderE(ModelTypeOrdinalMap ordinalMap) {
        super(TimingInfo.getDefaultInstance());
    }

    // Not usable; always throws.
    public ModelBuilderE() {
        super(null);
        throw null;
    }
}
