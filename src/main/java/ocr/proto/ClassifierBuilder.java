/*
 * Builder whose constructors both start from the ClassifierProto default instance; the public
 * constructor ignores its ModeIndexMap argument.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ClassifierBuilder extends s implements TextElement {
    private ClassifierBuilder() {
        super(ClassifierProto.getDefaultInstance());
    }

    public ClassifierBuilder(ModeIndexMap settings) {
        this();
    }
}
