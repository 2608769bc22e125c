/*
 * Builder that starts from the CoarseClassifierOptions default instance and writes the classifier
 * name into the message it holds in c. The public constructor ignores its argument.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class CoarseClassifierOptionsBuilder extends s implements TextElement {
    private CoarseClassifierOptionsBuilder() {
        super(CoarseClassifierOptions.getDefaultInstance());
    }

    public final CoarseClassifierOptionsBuilder setClassifierName(String str) {
        j();
        CoarseClassifierOptions.setClassifierName((CoarseClassifierOptions) this.c, str);
        // Returning this lets the name setter be chained with other builder calls.
        return this;
    }

    public CoarseClassifierOptionsBuilder(CoarseClassifierIndexMap settings) {
        this();
    }
}
