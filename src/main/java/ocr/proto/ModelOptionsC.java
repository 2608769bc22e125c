/*
 * Subclass of s seeded with BoundingBox2's default instance. Only the one-argument constructor,
 * which ignores its argument, yields an object.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ModelOptionsC extends s implements TextElement {
    // Always throws.
    public ModelOptionsC() {
        super(null);
        throw null;
    }

    public ModelOptionsC(OrdinalMapA ordinalMapA) {
        super(BoundingBox2.getDefaultInstance());
    }
}
