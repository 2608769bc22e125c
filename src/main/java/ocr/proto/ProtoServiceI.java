/*
 * Subclasses s, passing LanguageHint2's default instance to the superclass from the
 * LanguageHintSwitchMap constructor.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ProtoServiceI extends s implements MessageLike {
    // Not meant to be called; always throws.
    public ProtoServiceI() {
        super(null);
        throw null;
    }

    public ProtoServiceI(LanguageHintSwitchMap x0) {
        super(LanguageHint2.getDefaultInstance());
    }
}
