/*
 * Builder for TextRunMessage that starts from its shared default. The one-argument constructor
 * ignores its ModeIndexMapF parameter and only runs the no-argument one.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

import ocr.proto.TextElement;

public final class ParagraphBuilder extends s<TextRunMessage, ParagraphBuilder> implements TextElement {
    public ParagraphBuilder() {
        super(TextRunMessage.getDefaultInstance());
    }

    public ParagraphBuilder(ModeIndexMapF modeIndexMapF) {
        this();
    }
}
