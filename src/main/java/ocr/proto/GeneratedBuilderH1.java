/*
 * Builder class that passes ProtoMessageD.getDefaultInstance() to its superclass; its no-argument
 * constructor cannot complete.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class GeneratedBuilderH1 extends s implements TextElement {
    // Always throws.
    public GeneratedBuilderH1() {
        super(null);
        // throw null raises NullPointerException.
        throw null;
    }

    public GeneratedBuilderH1(ImageArgs imageArgs) {
        super(ProtoMessageD.getDefaultInstance());
    }
}
