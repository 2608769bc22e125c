/*
 * Extends s with Confidence's default instance as the superclass argument from the
 * ConfidenceSwitchMap constructor.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ProtoServiceJ extends s implements MessageLike {
    // Not meant to be called; always throws.
    public ProtoServiceJ() {
        super(null);
        throw null;
    }

    public ProtoServiceJ(ConfidenceSwitchMap x0) {
        super(Confidence.getDefaultInstance());
    }
}
