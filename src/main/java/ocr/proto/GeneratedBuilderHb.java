/*
 * Builder class that passes ProtoMessageG.getDefaultInstance() to its superclass; its no-argument
 * constructor cannot complete normally.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class GeneratedBuilderHb extends s implements TextElement {
    // Always throws.
    public GeneratedBuilderHb() {
        super(null);
        // throw null raises NullPointerException.
        throw null;
    }

    public GeneratedBuilderHb(SwitchMapHolderB holder) {
        super(ProtoMessageG.getDefaultInstance());
    }
}
