/*
 * Binds ScoreProto3's default instance to the superclass; the ErrorCodeSwitchMapD constructor
 * ignores its argument and is the only one that completes.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ModelOptionsA extends s implements TextElement {
    // Not meant to be called; always throws.
    public ModelOptionsA() {
        super(null);
        throw null;
    }

    public ModelOptionsA(ErrorCodeSwitchMapD errorCodeSwitchMapD) {
        super(ScoreProto3.getDefaultInstance());
    }
}
