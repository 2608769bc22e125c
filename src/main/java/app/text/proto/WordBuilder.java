/*
 * Builder for ScoreOptions that starts from its shared default. ScoreOptions.l creates it with a
 * null ModeIndexMapC argument.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

import ocr.proto.TextElement;

public final class WordBuilder extends s<ScoreOptions, WordBuilder> implements TextElement {
    public WordBuilder() {
        super(ScoreOptions.getDefaultInstance());
    }

    public WordBuilder(ModeIndexMapC modeIndexMapC) {
        this();
    }
}
