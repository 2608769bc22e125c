/*
 * Builds TextBlockInfo3 values; its FieldTypeMapG-marker constructor passes TextBlockInfo3's
 * default instance to the s constructor.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class LabelBuilder2 extends s implements TextElement {

    // Always fails.
    public LabelBuilder2() {
        super(null);
        throw null;
    }

    public /* synthetic */ LabelBuilder2(FieldTypeMapG marker) {
        super(TextBlockInfo3.getDefaultInstance());
    }
}
