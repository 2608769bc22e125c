/*
 * Builds TextMessageN values; its FieldTypeMapC-marker constructor passes TextMessageN's default
 * instance to the s constructor.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class SegmentBuilder extends s implements TextElement {

    // Always fails.
    public SegmentBuilder() {
        super(null);
        throw null;
    }

    public /* synthetic */ SegmentBuilder(FieldTypeMapC marker) {
        super(TextMessageN.getDefaultInstance());
    }
}
