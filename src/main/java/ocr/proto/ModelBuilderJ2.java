/*
 * Builder whose ModelSwitchMap constructor ignores its argument and passes the shared
 * RecognitionOptions2 default instance to superclass s.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ModelBuilderJ2 extends s implements TextElement {
    public ModelBuilderJ2(ModelSwitchMap switchMap) {
        super(RecognitionOptions2.getDefaultInstance());
    }

    // Not usable; always throws.
    public ModelBuilderJ2() {
        super(null);
        throw null;
    }
}
