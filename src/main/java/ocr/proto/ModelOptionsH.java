/*
 * Subclass of s seeded with Annotation2's default instance. Only the one-argument constructor,
 * which ignores its argument, yields an object.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ModelOptionsH extends s implements TextElement {
    // Always throws.
    public ModelOptionsH() {
        super(null);
        throw null;
    }

    public ModelOptionsH(OrdinalMapF ordinalMapF) {
        super(Annotation2.getDefaultInstance());
    }
}
