/*
 * Builds ModelInfo messages: the working constructor ignores its EnumSwitchMap4 argument and seeds
 * s with the ModelInfo default instance.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ModelInfoBuilder extends s implements TextElement {
    public ModelInfoBuilder(EnumSwitchMap4 enumSwitchMap4) {
        super(ModelInfo.getDefaultInstance());
    }

    // Not meant to be called; always throws.
    public ModelInfoBuilder() {
        super(null);
        throw null;
    }
}
