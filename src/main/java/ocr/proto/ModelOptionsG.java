/*
 * Subclass of s seeded with ScaleOptions' default instance. Only the one-argument constructor,
 * which ignores its argument, yields an object.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ModelOptionsG extends s implements TextElement {
    // Always throws.
    public ModelOptionsG() {
        super(null);
        throw null;
    }

    public ModelOptionsG(OrdinalMapE ordinalMapE) {
        super(ScaleOptions.getDefaultInstance());
    }
}
