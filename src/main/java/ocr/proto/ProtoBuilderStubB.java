/*
 * Subclass of s whose usable constructor gives s DetectorOptions4's default instance without
 * reading its argument. The no-arg constructor always throws NullPointerException.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ProtoBuilderStubB extends s implements TextElement {
    public ProtoBuilderStubB(ErrorCodeSwitchMapE ignored) {
        super(DetectorOptions4.getDefaultInstance());
    }

    public ProtoBuilderStubB() {
        super(null);
        // Not meant to be called.
        throw null;
    }
}
