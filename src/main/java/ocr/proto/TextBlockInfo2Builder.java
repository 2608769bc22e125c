/*
 * Builds TextBlockInfo2 messages: the working constructor ignores its TextBlockInfoSwitchMap
 * argument and seeds s with the TextBlockInfo2 default instance.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class TextBlockInfo2Builder extends s implements TextElement {
    public TextBlockInfo2Builder(TextBlockInfoSwitchMap textBlockInfoSwitchMap) {
        super(TextBlockInfo2.getDefaultInstance());
    }

    // Not meant to be called; always throws.
    public TextBlockInfo2Builder() {
        super(null);
        throw null;
    }
}
