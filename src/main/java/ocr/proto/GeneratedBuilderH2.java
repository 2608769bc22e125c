/*
 * Builder class that passes ProtoMessageF.getDefaultInstance() to its superclass; its no-argument
 * constructor cannot complete normally.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class GeneratedBuilderH2 extends s implements TextElement {
    // Always throws.
    public GeneratedBuilderH2() {
        super(null);
        // throw null raises NullPointerException.
        throw null;
    }

    public GeneratedBuilderH2(WireTypeMap2 wireTypeMap) {
        super(ProtoMessageF.getDefaultInstance());
    }
}
