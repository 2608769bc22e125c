/*
 * Binds ConfidenceProto3's default instance to the superclass; the ModeSwitchMap constructor
 * ignores its argument and is the only one that completes.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ConfigProtoC extends s implements TextElement {
    // Not meant to be called; always throws.
    public ConfigProtoC() {
        super(null);
        throw null;
    }

    public ConfigProtoC(ModeSwitchMap modeSwitchMap) {
        super(ConfidenceProto3.getDefaultInstance());
    }
}
