/*
 * Builder for TextSegmentsMessage that starts from its shared default. The one-argument
 * constructor ignores its ModeIndexMapE parameter and delegates.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

import ocr.proto.TextElement;

public final class SymbolBuilder extends s<TextSegmentsMessage, SymbolBuilder> implements TextElement {
    public SymbolBuilder() {
        super(TextSegmentsMessage.getDefaultInstance());
    }

    public SymbolBuilder(ModeIndexMapE modeIndexMapE) {
        this();
    }
}
