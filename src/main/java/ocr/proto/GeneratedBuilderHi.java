/*
 * Builder class that passes ProtoMessageH.getDefaultInstance() to its superclass; its no-argument
 * constructor cannot complete normally.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class GeneratedBuilderHi extends s implements TextElement {
    // Always throws.
    public GeneratedBuilderHi() {
        super(null);
        // throw null raises NullPointerException.
        throw null;
    }

    public GeneratedBuilderHi(SwitchMapHolderI holder) {
        super(ProtoMessageH.getDefaultInstance());
    }
}
