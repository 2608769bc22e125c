/*
 * Builds ImageMessage values; its FieldTypeMapB-marker constructor passes ImageMessage's default
 * instance to the s constructor.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ImageBuilder2 extends s implements TextElement {

    // Always fails.
    public ImageBuilder2() {
        super(null);
        throw null;
    }

    public /* synthetic */ ImageBuilder2(FieldTypeMapB marker) {
        super(ImageMessage.getDefaultInstance());
    }
}
