/*
 * Builder whose SwitchMapD constructor ignores its argument and passes the shared DetectorOptionsB
 * default instance to its superclass s.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ModelBuilderB extends s implements TextElement {
    public ModelBuilderB(SwitchMapD switchMap) {
        super(DetectorOptionsB.getDefaultInstance());
    }

    // Not usable; always throws.
    public ModelBuilderB() {
        super(null);
        throw null;
    }
}
