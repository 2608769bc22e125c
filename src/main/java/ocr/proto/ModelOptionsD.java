/*
 * Subclass of s built on Quad's default instance. Only the one-argument constructor, whose
 * argument goes unused, yields an object.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ModelOptionsD extends s implements TextElement {
    // Always throws.
    public ModelOptionsD() {
        super(null);
        throw null;
    }

    public ModelOptionsD(OrdinalMapB ordinalMapB) {
        super(Quad.getDefaultInstance());
    }
}
