/*
 * Subclass of s seeded with Size2's default instance. Only the one-argument constructor, which
 * ignores its argument, yields an object.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ModelOptionsF extends s implements TextElement {
    // Always throws.
    public ModelOptionsF() {
        super(null);
        throw null;
    }

    public ModelOptionsF(OrdinalMapD ordinalMapD) {
        super(Size2.getDefaultInstance());
    }
}
