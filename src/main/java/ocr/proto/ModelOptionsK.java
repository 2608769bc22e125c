/*
 * Subclass of s seeded with DefaultInstanceHolderI's default instance. Only the one-argument
 * constructor, which ignores its argument, yields an object.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ModelOptionsK extends s implements TextElement {
    // Always throws.
    public ModelOptionsK() {
        super(null);
        throw null;
    }

    public ModelOptionsK(OrdinalMapI ordinalMapI) {
        super(DefaultInstanceHolderI.getDefaultInstance());
    }
}
