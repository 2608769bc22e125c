/*
 * Passes ImageBoundsMessage's shared default instance to the superclass; the second constructor
 * ignores its argument and delegates to the first.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ModelOptions2 extends s implements TextElement {
    public ModelOptions2() {
        super(ImageBoundsMessage.getDefaultInstance());
    }

    public ModelOptions2(ModelSwitchMap modelSwitchMap) {
        this();
    }
}
