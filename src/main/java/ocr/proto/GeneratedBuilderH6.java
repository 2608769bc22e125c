/*
 * Builder class that passes LineGroup.getDefaultInstance() to its superclass; its no-argument
 * constructor cannot complete normally.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class GeneratedBuilderH6 extends s implements TextElement {
    // Always throws.
    public GeneratedBuilderH6() {
        super(null);
        // throw null raises NullPointerException.
        throw null;
    }

    public GeneratedBuilderH6(ResponseTypeMap responseTypeMap) {
        super(LineGroup.getDefaultInstance());
    }
}
