/*
 * Binds BoundsProto's default instance to the superclass; the ModeSwitchMap constructor ignores
 * its argument and is the only one that completes.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ConfigProtoB extends s implements TextElement {
    // Not meant to be called; always throws.
    public ConfigProtoB() {
        super(null);
        throw null;
    }

    public ConfigProtoB(ModeSwitchMap modeSwitchMap) {
        super(BoundsProto.getDefaultInstance());
    }
}
