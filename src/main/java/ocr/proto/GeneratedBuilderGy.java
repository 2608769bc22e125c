/*
 * Builder class that passes ProtoMessageC.getDefaultInstance() to its superclass; its no-argument
 * constructor cannot complete.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class GeneratedBuilderGy extends s implements TextElement {
    // Always throws.
    public GeneratedBuilderGy() {
        super(null);
        // throw null raises NullPointerException.
        throw null;
    }

    public GeneratedBuilderGy(SwitchMapGw switchMap) {
        super(ProtoMessageC.getDefaultInstance());
    }
}
