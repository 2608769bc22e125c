/*
 * Builder for LabelResult that starts from its shared default. LabelResult.l creates it through
 * the one-argument constructor with null.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

import ocr.proto.TextElement;

public final class TextBuilder extends s<LabelResult, TextBuilder> implements TextElement {
    public TextBuilder() {
        super(LabelResult.getDefaultInstance());
    }

    public TextBuilder(ModeIndexMapD modeIndexMapD) {
        this();
    }
}
