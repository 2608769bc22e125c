/*
 * Extends s with TextResult's default instance as the superclass argument, from the constructor
 * taking a TextResultSwitchMap.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ProtoServiceC extends s implements MessageLike {
    // Not meant to be called; always throws.
    public ProtoServiceC() {
        super(null);
        throw null;
    }

    public ProtoServiceC(TextResultSwitchMap x0) {
        super(TextResult.getDefaultInstance());
    }
}
