/*
 * Subclass of s seeded with TextBlockProto4's default instance. Only the one-argument constructor,
 * which ignores its argument, yields an object.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ModelOptionsI extends s implements TextElement {
    // Always throws.
    public ModelOptionsI() {
        super(null);
        throw null;
    }

    public ModelOptionsI(OrdinalMapG ordinalMapG) {
        super(TextBlockProto4.getDefaultInstance());
    }
}
