/*
 * Builder class that passes ProtoMessageE.getDefaultInstance() to its superclass; its no-argument
 * constructor cannot complete normally.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class GeneratedBuilderH8 extends s implements TextElement {
    // Always throws.
    public GeneratedBuilderH8() {
        super(null);
        // throw null raises NullPointerException.
        throw null;
    }

    public GeneratedBuilderH8(SwitchMapHolder8 holder) {
        super(ProtoMessageE.getDefaultInstance());
    }
}
