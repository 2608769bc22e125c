/*
 * Builds TextValidator values; its FieldTypeMapF-marker constructor passes TextValidator's default
 * instance to the s constructor.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ShapeBuilder extends s implements TextElement {

    // Always fails.
    public ShapeBuilder() {
        super(null);
        throw null;
    }

    public /* synthetic */ ShapeBuilder(FieldTypeMapF marker) {
        super(TextValidator.getDefaultInstance());
    }
}
