/*
 * Builder whose DetectModeOrdinalMap constructor ignores its argument and passes the shared
 * ModelFactoryE default instance to superclass s.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ModelBuilderF extends s implements TextElement {
    public ModelBuilderF(DetectModeOrdinalMap ordinalMap) {
        super(ModelFactoryE.getDefaultInstance());
    }

    // Not usable; always throws.
    public ModelBuilderF() {
        super(null);
        throw null;
    }
}
