/*
 * Subclasses s, passing WordElement's default instance to the superclass from the constructor
 * taking an EnumSwitchMapA.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ProtoServiceE extends s implements MessageLike {
    // Not meant to be called; always throws.
    public ProtoServiceE() {
        super(null);
        throw null;
    }

    public ProtoServiceE(EnumSwitchMapA enumSwitchMapA) {
        super(WordElement.getDefaultInstance());
    }
}
