/*
 * Subclass of s seeded with Detection's default instance. Only the one-argument constructor, which
 * ignores its argument, yields an object.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ModelOptionsJ extends s implements TextElement {
    // Always throws.
    public ModelOptionsJ() {
        super(null);
        throw null;
    }

    public ModelOptionsJ(OrdinalMapH ordinalMapH) {
        super(Detection.getDefaultInstance());
    }
}
