/*
 * Builds TextMessageO values; its FieldTypeMapD-marker constructor passes TextMessageO's default
 * instance to the s constructor.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ContourBuilder extends s implements TextElement {

    // Always fails.
    public ContourBuilder() {
        super(null);
        throw null;
    }

    public /* synthetic */ ContourBuilder(FieldTypeMapD marker) {
        super(TextMessageO.getDefaultInstance());
    }
}
