/*
 * Extends s and hands LineInfo's default instance to the superclass from the constructor taking a
 * ModeSwitchMap.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ProtoServiceB extends s implements MessageLike {
    // Not meant to be called; always throws.
    public ProtoServiceB() {
        super(null);
        throw null;
    }

    public ProtoServiceB(ModeSwitchMap modeSwitchMap) {
        super(LineInfo.getDefaultInstance());
    }
}
