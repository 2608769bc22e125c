/*
 * Its one usable constructor ignores the TextFieldTag argument and passes
 * ClassListMessage.getDefaultInstance() to the s superclass.
 */
package ocr.proto;

public final class TextFieldBuilder extends
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements
        TextElement {
    public TextFieldBuilder(TextFieldTag tag) {
        super(ClassListMessage.getDefaultInstance());
    }

    // Not usable; always throws.
    public TextFieldBuilder() {
        super(null);
        throw null;
    }

}
