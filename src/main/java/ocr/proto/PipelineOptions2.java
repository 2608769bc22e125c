/*
 * Passes LanguageDetectMessage's shared default instance to the superclass; the second constructor
 * ignores its argument and delegates to the first.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class PipelineOptions2 extends s implements TextElement {
    public PipelineOptions2() {
        super(LanguageDetectMessage.getDefaultInstance());
    }

    public PipelineOptions2(ActionSwitchMap actionSwitchMap) {
        this();
    }
}
