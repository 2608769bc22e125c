/*
 * Extends s as a TextElement; its usable constructor fetches TextBlockProto3's default instance on
 * each construction and hands it to the s constructor.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ModelOptionsBuilder2 extends s implements TextElement {
    // Always throws; instances come from the other constructor.
    public ModelOptionsBuilder2() {
        super(null);
        throw null;
    }

    public ModelOptionsBuilder2(LevelSwitchMap levelSwitchMap) {
        super(TextBlockProto3.getDefaultInstance());
    }
}
