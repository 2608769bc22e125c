/*
 * Builder over OptionsProto3's default instance; only the one-argument constructor completes,
 * since the other executes throw null.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ScoreOptionsBuilder extends s implements TextElement {
    public ScoreOptionsBuilder(OptionsSwitchMap newBuilder) {
        super(OptionsProto3.getDefaultInstance());
    }

    public ScoreOptionsBuilder() {
        super(null);
        throw null;
    }
}
