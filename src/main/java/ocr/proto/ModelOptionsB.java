/*
 * Subclass of s seeded with TextBlockInfo's default instance. Only the one-argument constructor,
 * which ignores its argument, yields an object.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ModelOptionsB extends s implements TextElement {
    // Always throws.
    public ModelOptionsB() {
        super(null);
        throw null;
    }

    public ModelOptionsB(TextBlockInfoSwitchMap switchMap) {
        super(TextBlockInfo.getDefaultInstance());
    }
}
