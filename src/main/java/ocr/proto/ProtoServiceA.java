/*
 * Subclasses s, passing TextLine's default instance to the superclass from the constructor that
 * takes a ModeSwitchMap.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ProtoServiceA extends s implements MessageLike {
    // Not meant to be called; always throws.
    public ProtoServiceA() {
        super(null);
        throw null;
    }

    public ProtoServiceA(ModeSwitchMap modeSwitchMap) {
        super(TextLine.getDefaultInstance());
    }
}
