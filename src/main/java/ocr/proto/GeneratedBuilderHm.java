/*
 * Builder class that passes ProtoMessageI.getDefaultInstance() to its superclass; its no-argument
 * constructor cannot complete normally.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class GeneratedBuilderHm extends s implements TextElement {
    // Always throws.
    public GeneratedBuilderHm() {
        super(null);
        // throw null raises NullPointerException.
        throw null;
    }

    public GeneratedBuilderHm(OrdinalMapFour ordinalMapFour) {
        super(ProtoMessageI.getDefaultInstance());
    }
}
