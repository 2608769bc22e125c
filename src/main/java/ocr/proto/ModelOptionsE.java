/*
 * Subclass of s seeded with ScanResult2's default instance. Only the one-argument constructor,
 * which ignores its argument, yields an object.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ModelOptionsE extends s implements TextElement {
    // Always throws.
    public ModelOptionsE() {
        super(null);
        throw null;
    }

    public ModelOptionsE(OrdinalMapC ordinalMapC) {
        super(ScanResult2.getDefaultInstance());
    }
}
